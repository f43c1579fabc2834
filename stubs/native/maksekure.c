/*
 * Stand-in (written in C) for the app's native library MakSekure, which
 * nortavel.photo.frame.ramnavami.MitUtils.LoadMakSekure loads with System.loadLibrary("MakSekure").
 * It holds no address and decodes nothing:
 *   KetchAdsService() returns the Java system property "ads.service.url" (read through JNI with
 *                     java.lang.System.getProperty), or "" when it is unset;
 *   xsdjzfrop()       returns "".
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *            -o target/native/libMakSekure.so stubs/native/maksekure.c
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_nortavel_photo_frame_ramnavami_MitUtils_LoadMakSekure_KetchAdsService(JNIEnv *env, jobject self)
{
    (void) self;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    jobject value = (*env)->CallStaticObjectMethod(env, system, getProperty,
                                                   (*env)->NewStringUTF(env, "ads.service.url"));
    return value != NULL ? (jstring) value : (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_nortavel_photo_frame_ramnavami_MitUtils_LoadMakSekure_xsdjzfrop(JNIEnv *env, jobject self)
{
    (void) self;
    return (*env)->NewStringUTF(env, "");
}
