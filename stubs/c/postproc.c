/* Stand-in for the camera SDK's native library libpostproc: GlnkClient only needs it to load; the
   stand-in has no codec, so it is empty. The SDK's JNI functions are in glnkav.c. */
