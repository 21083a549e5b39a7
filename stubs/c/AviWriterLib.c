/* Stand-in for the native library libAviWriterLib (com.example.aviwriter, not served): it reads the
   camera's stream-format record into AVStreamDataFormat and writes a RIFF AVI file (hdrl with a
   video and an audio stream, movi, idx1). AviSetAudio's arguments are read as DownloadHistory
   passes them: channels, sample rate, bit rate, WAVE format tag, audio chunks per second. */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* The stream-format record: AVStreamDataFormat's fields in order, packed, little-endian (40 bytes). */
JNIEXPORT void JNICALL Java_com_example_aviwriter_AVStreamDataFormat_streamFormateFromData(JNIEnv *e, jobject t, jbyteArray data)
{
	static const char *names[] = {"videoCodec", "videoChannel", "videoWidth", "videoHeight", "videoBitrate",
		"videoFrameRate", "videoColorDepth", "videoFrameInterval", "videoReserve", "audioChannel", "audioFormat",
		"audioChannelNumber", "audioSamplesRate", "audioBitrate", "audioBlockAlign", "audioBitsPerSample",
		"audioReserve", "audioFrameInterval", "dataType", "reserve"};
	static const int sizes[] = {4, 1, 2, 2, 4, 1, 1, 1, 1, 1, 2, 2, 4, 4, 2, 2, 2, 2, 1, 1};
	jsize len = (*e)->GetArrayLength(e, data);
	unsigned char b[40] = {0};
	jclass c = (*e)->GetObjectClass(e, t);
	(*e)->GetByteArrayRegion(e, data, 0, len < 40 ? len : 40, (jbyte *) b);
	for (int i = 0, off = 0; i < 20; off += sizes[i], i++) {
		unsigned int v = 0;
		for (int k = sizes[i] - 1; k >= 0; k--)
			v = v << 8 | b[off + k];
		if (sizes[i] == 4)
			(*e)->SetIntField(e, t, (*e)->GetFieldID(e, c, names[i], "I"), (jint) v);
		else if (sizes[i] == 2)
			(*e)->SetShortField(e, t, (*e)->GetFieldID(e, c, names[i], "S"), (jshort) v);
		else
			(*e)->SetByteField(e, t, (*e)->GetFieldID(e, c, names[i], "B"), (jbyte) v);
	}
}

typedef struct {
	FILE *f;
	int w, h, channels, rate, bitrate, tag, chunksPerSec, hasAudio, started;
	double fps;
	char fourcc[4];
	long moviAt, riffLenAt, framesAt[3], lengthAt[2];
	unsigned int frames, audioChunks, audioBytes, maxChunk, count, cap;
	unsigned int *index; /* 4 ints an entry: id, flags, offset, size */
} Avi;

static void u32(FILE *f, unsigned int v) { unsigned char b[4] = {v, v >> 8, v >> 16, v >> 24}; fwrite(b, 1, 4, f); }
static void u16(FILE *f, unsigned int v) { unsigned char b[2] = {v, v >> 8}; fwrite(b, 1, 2, f); }
static void cc(FILE *f, const char *s) { fwrite(s, 1, 4, f); }
static void patch(FILE *f, long at, unsigned int v) { long here = ftell(f); fseek(f, at, SEEK_SET); u32(f, v); fseek(f, here, SEEK_SET); }
static unsigned int id(const char *s) { return (unsigned char) s[0] | (unsigned char) s[1] << 8 | (unsigned char) s[2] << 16 | (unsigned int) (unsigned char) s[3] << 24; }

static void streamHeader(Avi *a, const char *type, const char *handler, unsigned int scale, unsigned int rate, unsigned int sampleSize, int n)
{
	cc(a->f, "strh"); u32(a->f, 56); cc(a->f, type); fwrite(handler, 1, 4, a->f);
	u32(a->f, 0); u16(a->f, 0); u16(a->f, 0); u32(a->f, 0); /* flags, priority, language, initial frames */
	u32(a->f, scale); u32(a->f, rate); u32(a->f, 0);
	a->lengthAt[n] = ftell(a->f); u32(a->f, 0);
	u32(a->f, 0); u32(a->f, 0xFFFFFFFF); u32(a->f, sampleSize); /* buffer size, quality, sample size */
	u16(a->f, 0); u16(a->f, 0); u16(a->f, n ? 0 : a->w); u16(a->f, n ? 0 : a->h);
}

/* The headers go out before the first chunk, when both streams are known; counts are patched at close. */
static void start(Avi *a)
{
	long strl;
	unsigned int fps1000 = (unsigned int) (a->fps * 1000 + 0.5);
	a->started = 1;
	cc(a->f, "RIFF"); a->riffLenAt = ftell(a->f); u32(a->f, 0); cc(a->f, "AVI ");
	cc(a->f, "LIST"); long hdrl = ftell(a->f); u32(a->f, 0); cc(a->f, "hdrl");
	cc(a->f, "avih"); u32(a->f, 56);
	u32(a->f, fps1000 ? 1000000000u / fps1000 : 0); u32(a->f, 0); u32(a->f, 0); u32(a->f, 0x10); /* AVIF_HASINDEX */
	a->framesAt[0] = ftell(a->f); u32(a->f, 0); u32(a->f, 0); u32(a->f, a->hasAudio ? 2 : 1);
	u32(a->f, 0); u32(a->f, a->w); u32(a->f, a->h); u32(a->f, 0); u32(a->f, 0); u32(a->f, 0); u32(a->f, 0);

	cc(a->f, "LIST"); strl = ftell(a->f); u32(a->f, 0); cc(a->f, "strl");
	streamHeader(a, "vids", a->fourcc, 1000, fps1000, 0, 0);
	cc(a->f, "strf"); u32(a->f, 40); u32(a->f, 40); u32(a->f, a->w); u32(a->f, a->h); u16(a->f, 1); u16(a->f, 24);
	fwrite(a->fourcc, 1, 4, a->f); u32(a->f, a->w * a->h * 3); u32(a->f, 0); u32(a->f, 0); u32(a->f, 0); u32(a->f, 0);
	patch(a->f, strl, ftell(a->f) - strl - 4);
	if (a->hasAudio) {
		cc(a->f, "LIST"); strl = ftell(a->f); u32(a->f, 0); cc(a->f, "strl");
		streamHeader(a, "auds", "\0\0\0\0", 1, a->bitrate / 8, a->channels, 1);
		cc(a->f, "strf"); u32(a->f, 18);
		u16(a->f, a->tag); u16(a->f, a->channels); u32(a->f, a->rate); u32(a->f, a->bitrate / 8);
		u16(a->f, a->channels); u16(a->f, 8); u16(a->f, 0); /* G.711: 8 bits a sample */
		patch(a->f, strl, ftell(a->f) - strl - 4);
	}
	patch(a->f, hdrl, ftell(a->f) - hdrl - 4);
	cc(a->f, "LIST"); u32(a->f, 0); a->moviAt = ftell(a->f); cc(a->f, "movi");
}

static int chunk(Avi *a, const char *name, JNIEnv *e, jbyteArray data, jlong size, unsigned int flags)
{
	jsize n = (*e)->GetArrayLength(e, data);
	if (!a || !a->f)
		return -1;
	if (size < n)
		n = (jsize) size;
	if (!a->started)
		start(a);
	if (a->count == a->cap) {
		a->cap = a->cap ? a->cap * 2 : 256;
		a->index = realloc(a->index, a->cap * 16);
	}
	unsigned int *x = a->index + 4 * a->count++;
	x[0] = id(name); x[1] = flags; x[2] = ftell(a->f) - a->moviAt; x[3] = n;
	cc(a->f, name); u32(a->f, n);
	jbyte *b = (*e)->GetByteArrayElements(e, data, NULL);
	fwrite(b, 1, n, a->f);
	(*e)->ReleaseByteArrayElements(e, data, b, JNI_ABORT);
	if (n & 1)
		fputc(0, a->f);
	if ((unsigned int) n > a->maxChunk)
		a->maxChunk = n;
	return n;
}

JNIEXPORT jlong JNICALL Java_com_example_aviwriter_AviWriter_OpenOutFile(JNIEnv *e, jobject t, jstring name)
{
	const char *path = (*e)->GetStringUTFChars(e, name, NULL);
	Avi *a = calloc(1, sizeof(Avi));
	a->f = fopen(path, "wb+");
	(*e)->ReleaseStringUTFChars(e, name, path);
	memcpy(a->fourcc, "h264", 4);
	a->fps = 25;
	return (jlong) (intptr_t) a;
}

JNIEXPORT void JNICALL Java_com_example_aviwriter_AviWriter_AviSetVideo(JNIEnv *e, jobject t, jlong avi, jint w, jint height, jdouble fps, jbyteArray bi)
{
	Avi *a = (Avi *) (intptr_t) avi;
	a->w = w; a->h = height; a->fps = fps > 0 ? fps : 25;
	(*e)->GetByteArrayRegion(e, bi, 0, 4, (jbyte *) a->fourcc);
}

JNIEXPORT void JNICALL Java_com_example_aviwriter_AviWriter_AviSetAudio(JNIEnv *e, jobject t, jlong avi,
	jint channels, jlong rate, jint bitrate, jint tag, jlong chunksPerSec)
{
	Avi *a = (Avi *) (intptr_t) avi;
	a->hasAudio = 1; a->channels = channels; a->rate = (int) rate; a->bitrate = bitrate;
	a->tag = tag; a->chunksPerSec = (int) chunksPerSec;
}

JNIEXPORT jint JNICALL Java_com_example_aviwriter_AviWriter_AviWriteVideo(JNIEnv *e, jobject t, jlong avi, jbyteArray data, jlong size, jint key)
{
	Avi *a = (Avi *) (intptr_t) avi;
	int n = chunk(a, "00dc", e, data, size, key ? 0x10 : 0);
	if (n >= 0)
		a->frames++;
	return n;
}

JNIEXPORT jint JNICALL Java_com_example_aviwriter_AviWriter_AviWriteAudio(JNIEnv *e, jobject t, jlong avi, jbyteArray data, jlong size)
{
	Avi *a = (Avi *) (intptr_t) avi;
	int n = a && a->hasAudio ? chunk(a, "01wb", e, data, size, 0x10) : -1;
	if (n >= 0)
		a->audioBytes += n;
	return n;
}

JNIEXPORT void JNICALL Java_com_example_aviwriter_AviWriter_AviClose(JNIEnv *e, jobject t, jlong avi)
{
	Avi *a = (Avi *) (intptr_t) avi;
	if (!a || !a->f)
		return;
	if (!a->started)
		start(a);
	patch(a->f, a->moviAt - 4, ftell(a->f) - a->moviAt);
	cc(a->f, "idx1"); u32(a->f, a->count * 16);
	for (unsigned int i = 0; i < 4 * a->count; i++)
		u32(a->f, a->index[i]);
	patch(a->f, a->riffLenAt, ftell(a->f) - 8);
	patch(a->f, a->framesAt[0], a->frames);
	patch(a->f, a->framesAt[0] + 12, a->maxChunk);
	patch(a->f, a->lengthAt[0], a->frames);
	if (a->hasAudio)
		patch(a->f, a->lengthAt[1], a->channels ? a->audioBytes / a->channels : 0);
	fclose(a->f);
	a->f = NULL;
	free(a->index);
	a->index = NULL;
}
