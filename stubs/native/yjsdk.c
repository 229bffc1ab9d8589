/*
 * Stand-in for the SDK's native library libYJSdk (the real one can't be had).
 * YJEncode/YJDecode apply a reversible, length-preserving transform: each byte is XORed with a key stream
 * that depends on its position. decode(encode(x)) == x, and encode is not the identity.
 * The server stand-in (stubs/server) applies the same transform in Java.
 */
#include <jni.h>

static jbyte key_at(jsize i) {
    return (jbyte) ((0x5A + i * 31) & 0xFF);
}

static jbyteArray transform(JNIEnv *env, jbyteArray in) {
    if (in == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, in);
    jbyteArray out = (*env)->NewByteArray(env, n);
    if (out == NULL || n == 0) return out;
    jbyte *buf = (*env)->GetByteArrayElements(env, in, NULL);
    for (jsize i = 0; i < n; i++) buf[i] ^= key_at(i);
    (*env)->SetByteArrayRegion(env, out, 0, n, buf);
    (*env)->ReleaseByteArrayElements(env, in, buf, JNI_ABORT);
    return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_sdk_code_YJSDK_YJEncode(JNIEnv *env, jclass cls, jbyteArray in) {
    (void) cls;
    return transform(env, in);
}

JNIEXPORT jbyteArray JNICALL Java_com_sdk_code_YJSDK_YJDecode(JNIEnv *env, jclass cls, jbyteArray in) {
    (void) cls;
    return transform(env, in);
}
