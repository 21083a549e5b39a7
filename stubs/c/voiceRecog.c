/* Stand-in for the vendor sound-wave library (libvoiceRecog, not served) that the sound-wave set-up
 * screen loads. The Java stand-in voice.encoder.VoicePlayer makes and plays the tones itself, so the
 * library has no native methods to offer: it only has to load. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
