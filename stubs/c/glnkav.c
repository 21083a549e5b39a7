/* Stand-in for the camera SDK's native library libglnkav: the JNI functions that GlnkService,
   JNIDataAdapter and GlnkDataSource declare. It keeps no state: plain setters are no-ops here and
   everything else is handed to the Java stand-in glnk.standin.Jni (the virtual device side),
   as Jni.NAME(thiz, the same arguments). */
#include <jni.h>
#include <stdarg.h>

static jclass bridge(JNIEnv *e, const char *n, const char *s, jmethodID *m)
{
	jclass c = (*e)->FindClass(e, "glnk/standin/Jni");
	*m = c ? (*e)->GetStaticMethodID(e, c, n, s) : NULL;
	return *m ? c : NULL;
}

#define CALLER(T, K) \
static T call##K(JNIEnv *e, const char *n, const char *s, ...) \
{ \
	jmethodID m; T r = 0; jclass c = bridge(e, n, s, &m); va_list a; \
	if (!c) return r; \
	va_start(a, s); r = (*e)->CallStatic##K##MethodV(e, c, m, a); va_end(a); \
	return r; \
}
CALLER(jint, Int)
CALLER(jboolean, Boolean)

static void callVoid(JNIEnv *e, const char *n, const char *s, ...)
{
	jmethodID m; jclass c = bridge(e, n, s, &m); va_list a;
	if (!c) return;
	va_start(a, s); (*e)->CallStaticVoidMethodV(e, c, m, a); va_end(a);
}

#define O "Ljava/lang/Object;"
#define S "Ljava/lang/String;"
#define FN(cls, name) JNICALL Java_glnk_##cls##_native_1##name
#define SVC(name) FN(io_GlnkService, name)
#define DS(name) FN(media_GlnkDataSource, name)

/* glnk.client.JNIDataAdapter */
JNIEXPORT void FN(client_JNIDataAdapter, setup)(JNIEnv *e, jobject t, jobject ref, jlong ctx)
{ callVoid(e, "adapterSetup", "(" O O "J)V", t, ref, ctx); }
JNIEXPORT void FN(client_JNIDataAdapter, release)(JNIEnv *e, jobject t)
{ callVoid(e, "adapterRelease", "(" O ")V", t); }

/* glnk.io.GlnkService */
JNIEXPORT void SVC(setup)(JNIEnv *e, jobject t, jobject ref) { callVoid(e, "serviceSetup", "(" O O ")V", t, ref); }
JNIEXPORT void SVC(release)(JNIEnv *e, jobject t) { callVoid(e, "serviceRelease", "(" O ")V", t); }
JNIEXPORT jint SVC(addGID)(JNIEnv *e, jobject t, jstring gid, jstring info, jshort u, jshort l)
{ return callInt(e, "addGID", "(" S ")I", gid); }
JNIEXPORT jint SVC(lookUpState)(JNIEnv *e, jobject t) { return callInt(e, "lookUpState", "()I"); }
JNIEXPORT jint SVC(reqDevFunInfo)(JNIEnv *e, jobject t, jstring gid) { return callInt(e, "reqDevFunInfo", "(" S ")I", gid); }
JNIEXPORT jint SVC(init)(JNIEnv *e, jobject t, jobject c, jstring a, jstring b, jstring d, jint x, jint y) { return 0; }
JNIEXPORT jint SVC(start)(JNIEnv *e, jobject t) { return 0; }
JNIEXPORT jint SVC(setStatusAutoUpdate)(JNIEnv *e, jobject t, jboolean b, jint i) { return 0; }
JNIEXPORT jint SVC(setNeedKeepHole)(JNIEnv *e, jobject t, jboolean b) { return 0; }
JNIEXPORT void SVC(networkChange)(JNIEnv *e, jobject t) {}
JNIEXPORT void SVC(setAppKey)(JNIEnv *e, jobject t, jstring s) {}
JNIEXPORT jstring SVC(getDevPushServerInfo)(JNIEnv *e, jobject t, jstring s) { return NULL; }
JNIEXPORT void SVC(addVasId)(JNIEnv *e, jobject t, jint i) {}
JNIEXPORT void SVC(setSdkLan)(JNIEnv *e, jobject t, jint i) {}
/* no account service stands behind the stand-in: the auth strings pass through unencrypted */
JNIEXPORT jstring SVC(encStAuthInfoStr)(JNIEnv *e, jobject t, jstring a, jstring b, jstring c, jstring d, jint x, jint y, jint z) { return a; }
JNIEXPORT jstring SVC(encStAuthPwdInfoStr)(JNIEnv *e, jobject t, jstring a, jstring b, jstring c, jstring d) { return a; }
JNIEXPORT jstring SVC(encStAuthSdkInfoStr)(JNIEnv *e, jobject t, jstring a, jstring b, jstring c) { return b; }
JNIEXPORT jstring SVC(decStAuthInfoStr)(JNIEnv *e, jobject t, jstring s, jint i) { return s; }
JNIEXPORT void SVC(setEncPaswdType)(JNIEnv *e, jobject t, jint i) {}
JNIEXPORT void SVC(setDevEncType)(JNIEnv *e, jobject t, jstring s, jint i) {}
JNIEXPORT jstring SVC(getDevGoosvr)(JNIEnv *e, jobject t, jstring s) { return NULL; }
JNIEXPORT jint SVC(setLocalIP)(JNIEnv *e, jobject t, jstring s) { return 0; }
JNIEXPORT void SVC(setNetworkType)(JNIEnv *e, jobject t, jint i, jboolean b) {}
JNIEXPORT void SVC(networkChangeTo)(JNIEnv *e, jobject t, jint i, jboolean b) {}
JNIEXPORT jstring SVC(parseAlarmInfo)(JNIEnv *e, jobject t, jstring s) { return s; }
JNIEXPORT void SVC(setPrintFlag)(JNIEnv *e, jobject t, jint i) {}
JNIEXPORT void SVC(setPackageName)(JNIEnv *e, jobject t, jstring s) {}
JNIEXPORT void SVC(setAccountInfo)(JNIEnv *e, jobject t, jstring a, jstring b) {}
JNIEXPORT void SVC(setLanConnType)(JNIEnv *e, jobject t, jint i) {}
JNIEXPORT jint SVC(getDevLbsSvrTime)(JNIEnv *e, jobject t, jstring s) { return 0; }
JNIEXPORT jint SVC(setLbsType)(JNIEnv *e, jobject t, jint i) { return 0; }
JNIEXPORT void SVC(setFwdFlag)(JNIEnv *e, jobject t, jint i) {}
JNIEXPORT void SVC(setHCFwdPreGid)(JNIEnv *e, jobject t, jstring s) {}
JNIEXPORT void SVC(setFwdType)(JNIEnv *e, jobject t, jint i) {}
JNIEXPORT jint SVC(setNameserver)(JNIEnv *e, jclass c, jstring s) { return 0; }
JNIEXPORT jstring SVC(getNameserver)(JNIEnv *e, jclass c) { return (*e)->NewStringUTF(e, ""); }
JNIEXPORT jstring SVC(getLBSAddr)(JNIEnv *e, jclass c) { return (*e)->NewStringUTF(e, ""); }
JNIEXPORT jstring SVC(getGlnkIOVersion)(JNIEnv *e, jclass c) { return (*e)->NewStringUTF(e, "standin-1"); }
JNIEXPORT jstring SVC(getGlnkBuildDate)(JNIEnv *e, jobject t) { return (*e)->NewStringUTF(e, __DATE__); }

/* glnk.media.GlnkDataSource */
JNIEXPORT void DS(setup)(JNIEnv *e, jobject t, jlong ctx) { callVoid(e, "dsSetup", "(" O "J)V", t, ctx); }
JNIEXPORT void DS(release)(JNIEnv *e, jobject t) { callVoid(e, "dsRelease", "(" O ")V", t); }
JNIEXPORT jint DS(setPlayerDataSource)(JNIEnv *e, jobject t, jlong p) { return callInt(e, "dsSetPlayer", "(" O "J)I", t, p); }
JNIEXPORT jint DS(setAudioMode)(JNIEnv *e, jobject t, jint s, jint m) { return callInt(e, "dsSetAudioMode", "(" O "II)I", t, s, m); }
JNIEXPORT jint DS(getAudioMode)(JNIEnv *e, jobject t, jint s) { return callInt(e, "dsGetAudioMode", "(" O "I)I", t, s); }
JNIEXPORT jint DS(startRecording)(JNIEnv *e, jobject t, jstring p, jint s) { return callInt(e, "dsStartRecording", "(" O S "I)I", t, p, s); }
JNIEXPORT jboolean DS(isRecording)(JNIEnv *e, jobject t, jint s) { return callBoolean(e, "dsIsRecording", "(" O ")Z", t); }
JNIEXPORT void DS(stopRecording)(JNIEnv *e, jobject t, jint s) { callVoid(e, "dsStopRecording", "(" O ")V", t); }
JNIEXPORT jint DS(startTalking)(JNIEnv *e, jobject t, jint s) { return callInt(e, "dsStartTalking", "(" O "I)I", t, s); }
JNIEXPORT jboolean DS(isTalking)(JNIEnv *e, jobject t, jint s) { return callBoolean(e, "dsIsTalking", "(" O "I)Z", t, s); }
JNIEXPORT jint DS(stopTalking)(JNIEnv *e, jobject t, jint s) { return callInt(e, "dsStopTalking", "(" O "I)I", t, s); }
JNIEXPORT jint DS(remoteFileRequest2)(JNIEnv *e, jobject t, jint y, jint mo, jint d, jint h, jint mi, jint s, jint r)
{ return callInt(e, "dsRemoteFileRequest2", "(" O "IIIIII)I", t, y, mo, d, h, mi, s); }
JNIEXPORT jint DS(seekTo)(JNIEnv *e, jobject t, jint ms) { return callInt(e, "dsSeekTo", "(" O "I)I", t, ms); }
JNIEXPORT jint DS(getDuration)(JNIEnv *e, jobject t) { return callInt(e, "dsGetDuration", "(" O ")I", t); }
JNIEXPORT void DS(setSynchroSwitch)(JNIEnv *e, jobject t, jint i) { callVoid(e, "dsSetSynchro", "(" O "I)V", t, i); }
JNIEXPORT jint DS(getSynchroSwitch)(JNIEnv *e, jobject t) { return callInt(e, "dsGetSynchro", "(" O ")I", t); }
JNIEXPORT void DS(setPhoneModel)(JNIEnv *e, jobject t, jstring s) {}
JNIEXPORT jint DS(start)(JNIEnv *e, jobject t) { return 0; }
JNIEXPORT void DS(stop)(JNIEnv *e, jobject t) {}
JNIEXPORT jint DS(speed)(JNIEnv *e, jobject t, jint s, jint f) { return 0; }
JNIEXPORT jint DS(remoteFileRequest)(JNIEnv *e, jobject t, jstring s) { return 0; }
JNIEXPORT void DS(setPlayBackVersion)(JNIEnv *e, jobject t, jint i) {}
JNIEXPORT void DS(setTalkVolue)(JNIEnv *e, jobject t, jdouble v) {}
JNIEXPORT void DS(setTrackVolue)(JNIEnv *e, jobject t, jdouble v) {}
JNIEXPORT void DS(setTrackType)(JNIEnv *e, jobject t, jint i) {}
JNIEXPORT jint DS(getDevRecVersion)(JNIEnv *e, jobject t) { return 1; }
JNIEXPORT void DS(setLiveStreamSwith)(JNIEnv *e, jobject t, jint i) {}
