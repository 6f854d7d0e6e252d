/*
 * Stand-in for the app's native library "nativelib" (not in the tree): the one function
 * com.torbedor.iReader.tools.TsUtil declares. It answers the wall-clock time as
 * {seconds, microseconds}, which ActivityStack combines into one microsecond timestamp.
 */
#include <jni.h>
#include <sys/time.h>

JNIEXPORT jlongArray JNICALL Java_com_torbedor_iReader_tools_TsUtil_getTimesFromJni(JNIEnv *env, jclass cls) {
    struct timeval tv;
    jlong values[2];
    gettimeofday(&tv, NULL);
    values[0] = (jlong) tv.tv_sec;
    values[1] = (jlong) tv.tv_usec;
    jlongArray result = (*env)->NewLongArray(env, 2);
    (*env)->SetLongArrayRegion(env, result, 0, 2, values);
    return result;
}
