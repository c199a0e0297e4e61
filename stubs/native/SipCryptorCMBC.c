/*
 * Stand-in for the bank's native library "SipCryptorCMBC" (libSipCryptorCMBC.so), which is not
 * shipped with the app. It exports exactly the JNI functions declared by
 * com.lorvatix.mobile.cmbc.sipcryptor.SipCryptorJni and com.lorvatix.mobile.cmbc.log.MLogJni.
 *
 * SipCryptorJni: each handle is a session that keeps the characters typed on the secure keyboard
 * (insert, delete one, clear) and answers the strength, regex and compare calls from them. The
 * value call returns hex of the UTF-8 input XOR a key stream derived from the public key, salt,
 * key index and server random set on that session; the plain text never leaves this file.
 * Every call answers a com.lorvatix.mobile.cmbc.sipcryptor.JniResult; errorCode 0 is success.
 *
 * MLogJni: a small in-memory log (bounded by the size given to init) that getAllLog returns.
 *
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *            -o target/native/libSipCryptorCMBC.so stubs/native/SipCryptorCMBC.c
 */
#include <jni.h>
#include <pthread.h>
#include <regex.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define ERR_OK 0
#define ERR_BAD_HANDLE 1
#define ERR_BAD_ARGUMENT 2
#define ERR_NO_MEMORY 3
#define ERR_BAD_REGEX 4
#define ERR_EMPTY 5

typedef struct Session {
    struct Session *next;
    jchar *chars;          /* typed characters, UTF-16 as Java gives them */
    int length;
    int capacity;
    char *matchReg;        /* set by setMatchReg, may be NULL */
    char *publicKey;
    char *salt;
    char *serverRandom;
    int keyIndex;
} Session;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static Session *sessions = NULL;

/* ---------- JniResult ---------- */

static jobject newResult(JNIEnv *env, int errorCode) {
    jclass cls = (*env)->FindClass(env, "com/lorvatix/mobile/cmbc/sipcryptor/JniResult");
    if (cls == NULL) return NULL;
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "()V");
    jobject result = (*env)->NewObject(env, cls, init);
    jmethodID setError = (*env)->GetMethodID(env, cls, "setErrorCode", "(I)V");
    (*env)->CallVoidMethod(env, result, setError, (jint) errorCode);
    (*env)->ExceptionCheck(env);
    (*env)->DeleteLocalRef(env, cls);
    return result;
}

static void setInt(JNIEnv *env, jobject r, int v) {
    jclass cls = (*env)->GetObjectClass(env, r);
    (*env)->CallVoidMethod(env, r, (*env)->GetMethodID(env, cls, "setIntResult", "(I)V"), (jint) v);
    (*env)->ExceptionCheck(env);
}

static void setLong(JNIEnv *env, jobject r, jlong v) {
    jclass cls = (*env)->GetObjectClass(env, r);
    (*env)->CallVoidMethod(env, r, (*env)->GetMethodID(env, cls, "setLongResult", "(J)V"), v);
    (*env)->ExceptionCheck(env);
}

static void setBool(JNIEnv *env, jobject r, int v) {
    jclass cls = (*env)->GetObjectClass(env, r);
    (*env)->CallVoidMethod(env, r, (*env)->GetMethodID(env, cls, "setBoolResult", "(Z)V"),
            (jboolean) (v ? JNI_TRUE : JNI_FALSE));
    (*env)->ExceptionCheck(env);
}

static void setString(JNIEnv *env, jobject r, const char *s) {
    jclass cls = (*env)->GetObjectClass(env, r);
    jstring js = (*env)->NewStringUTF(env, s);
    (*env)->CallVoidMethod(env, r, (*env)->GetMethodID(env, cls, "setStringResult",
            "(Ljava/lang/String;)V"), js);
    (*env)->ExceptionCheck(env);
}

static void setIntArray(JNIEnv *env, jobject r, const jint *values, int n) {
    jclass cls = (*env)->GetObjectClass(env, r);
    jintArray arr = (*env)->NewIntArray(env, n);
    (*env)->SetIntArrayRegion(env, arr, 0, n, values);
    (*env)->CallVoidMethod(env, r, (*env)->GetMethodID(env, cls, "setIntArrayResult", "([I)V"), arr);
    (*env)->ExceptionCheck(env);
}

/* ---------- helpers ---------- */

static Session *find(jlong handle) {
    Session *s;
    for (s = sessions; s != NULL; s = s->next) {
        if ((jlong) (intptr_t) s == handle) return s;
    }
    return NULL;
}

/* Copies a Java string to a malloc'd modified-UTF-8 C string; NULL for a null string. */
static char *dupString(JNIEnv *env, jstring js) {
    if (js == NULL) return NULL;
    const char *utf = (*env)->GetStringUTFChars(env, js, NULL);
    char *copy = strdup(utf);
    (*env)->ReleaseStringUTFChars(env, js, utf);
    return copy;
}

static void replace(char **field, char *value) {
    free(*field);
    *field = value;
}

/* UTF-8 of the typed characters (surrogate pairs combined); the caller frees it. */
static char *inputUtf8(const Session *s, int count, int *outLen) {
    char *out = malloc((size_t) count * 4 + 1);
    int n = 0, i;
    if (out == NULL) return NULL;
    for (i = 0; i < count; i++) {
        uint32_t c = s->chars[i];
        if (c >= 0xD800 && c < 0xDC00 && i + 1 < count && s->chars[i + 1] >= 0xDC00 && s->chars[i + 1] < 0xE000) {
            c = 0x10000 + ((c - 0xD800) << 10) + (s->chars[i + 1] - 0xDC00);
            i++;
        }
        if (c < 0x80) {
            out[n++] = (char) c;
        } else if (c < 0x800) {
            out[n++] = (char) (0xC0 | (c >> 6));
            out[n++] = (char) (0x80 | (c & 0x3F));
        } else if (c < 0x10000) {
            out[n++] = (char) (0xE0 | (c >> 12));
            out[n++] = (char) (0x80 | ((c >> 6) & 0x3F));
            out[n++] = (char) (0x80 | (c & 0x3F));
        } else {
            out[n++] = (char) (0xF0 | (c >> 18));
            out[n++] = (char) (0x80 | ((c >> 12) & 0x3F));
            out[n++] = (char) (0x80 | ((c >> 6) & 0x3F));
            out[n++] = (char) (0x80 | (c & 0x3F));
        }
    }
    out[n] = 0;
    if (outLen != NULL) *outLen = n;
    return out;
}

/*
 * Matches the whole input against a Java-style expression with POSIX extended regex.
 * \d and \D are rewritten (POSIX has no such classes); the result is anchored at both ends
 * like Pattern.matches. Returns 1/0, or -1 for an expression that does not compile.
 */
static int matchWhole(const char *javaRegex, const char *input) {
    size_t len = strlen(javaRegex), i;
    char *re = malloc(len * 6 + 8);
    int n = 0, inBracket = 0, rc;
    regex_t compiled;
    if (re == NULL) return -1;
    re[n++] = '^';
    re[n++] = '(';
    for (i = 0; i < len; i++) {
        char c = javaRegex[i];
        if (c == '\\' && i + 1 < len) {
            char next = javaRegex[i + 1];
            if (next == 'd') {
                const char *rep = inBracket ? "0-9" : "[0-9]";
                memcpy(re + n, rep, strlen(rep)); n += (int) strlen(rep); i++; continue;
            }
            if (next == 'D' && !inBracket) {
                memcpy(re + n, "[^0-9]", 6); n += 6; i++; continue;
            }
            re[n++] = c; re[n++] = next; i++; continue;
        }
        if (c == '[' && !inBracket) inBracket = 1;
        else if (c == ']' && inBracket) inBracket = 0;
        re[n++] = c;
    }
    re[n++] = ')';
    re[n++] = '$';
    re[n] = 0;
    rc = regcomp(&compiled, re, REG_EXTENDED | REG_NOSUB);
    free(re);
    if (rc != 0) return -1;
    rc = regexec(&compiled, input, 0, NULL, 0);
    regfree(&compiled);
    return rc == 0 ? 1 : 0;
}

/* FNV-1a over the session's key material, then xorshift64* as the key stream. */
static uint64_t mix(uint64_t h, const char *s) {
    if (s == NULL) return h;
    while (*s) { h ^= (unsigned char) *s++; h *= 1099511628211ULL; }
    h ^= 0xFF; h *= 1099511628211ULL;
    return h;
}

static uint8_t nextKeyByte(uint64_t *state) {
    uint64_t x = *state;
    x ^= x >> 12; x ^= x << 25; x ^= x >> 27;
    *state = x;
    return (uint8_t) ((x * 2685821657736338717ULL) >> 56);
}

/* ---------- SipCryptorJni ---------- */

#define SIP(name) Java_com_lorvatix_mobile_cmbc_sipcryptor_SipCryptorJni_##name

/* createInstance */
JNIEXPORT jobject JNICALL SIP(c8cb935752cff430df880add9a44f264e668efd83768e3c10bad3f8a038246ab)(JNIEnv *env, jclass cls) {
    Session *s = calloc(1, sizeof(Session));
    jobject r;
    if (s == NULL) return newResult(env, ERR_NO_MEMORY);
    pthread_mutex_lock(&lock);
    s->next = sessions;
    sessions = s;
    pthread_mutex_unlock(&lock);
    r = newResult(env, ERR_OK);
    setLong(env, r, (jlong) (intptr_t) s);
    return r;
}

/* release */
JNIEXPORT jobject JNICALL SIP(_104bcfb86862e83c57e0d8f2b9b0c1a4e3630b01c02b747f520c64b3843b4840b)(JNIEnv *env, jclass cls, jlong handle) {
    Session **p;
    pthread_mutex_lock(&lock);
    for (p = &sessions; *p != NULL; p = &(*p)->next) {
        if ((jlong) (intptr_t) *p == handle) {
            Session *s = *p;
            *p = s->next;
            if (s->chars != NULL) memset(s->chars, 0, (size_t) s->capacity * sizeof(jchar));
            free(s->chars);
            free(s->matchReg);
            free(s->publicKey);
            free(s->salt);
            free(s->serverRandom);
            free(s);
            pthread_mutex_unlock(&lock);
            return newResult(env, ERR_OK);
        }
    }
    pthread_mutex_unlock(&lock);
    return newResult(env, ERR_BAD_HANDLE);
}

/* setPublicKey(index, encoded key, salt) */
JNIEXPORT jobject JNICALL SIP(_149fcf1eeb6b7310cf362c1cc0ecea07044e508995b78be25f588346ff51d8478)(JNIEnv *env, jclass cls, jlong handle,
        jint index, jstring key, jstring salt) {
    Session *s;
    int err = ERR_OK;
    if (key == NULL) return newResult(env, ERR_BAD_ARGUMENT);
    pthread_mutex_lock(&lock);
    s = find(handle);
    if (s == NULL) {
        err = ERR_BAD_HANDLE;
    } else {
        s->keyIndex = index;
        replace(&s->publicKey, dupString(env, key));
        replace(&s->salt, dupString(env, salt));
    }
    pthread_mutex_unlock(&lock);
    return newResult(env, err);
}

/* insertCharacter: appends the given characters */
JNIEXPORT jobject JNICALL SIP(_14aa694dadbe87a52e3b453fe1158ee9a466283bde74977faca8208cbb731e5fd)(JNIEnv *env, jclass cls, jlong handle,
        jstring input) {
    Session *s;
    int err = ERR_OK, length = 0;
    jobject r;
    if (input == NULL) return newResult(env, ERR_BAD_ARGUMENT);
    pthread_mutex_lock(&lock);
    s = find(handle);
    if (s == NULL) {
        err = ERR_BAD_HANDLE;
    } else {
        jsize n = (*env)->GetStringLength(env, input);
        if (s->length + n > s->capacity) {
            int cap = (s->length + n) * 2 + 16;
            jchar *grown = calloc((size_t) cap, sizeof(jchar));
            if (grown == NULL) {
                err = ERR_NO_MEMORY;
            } else {
                if (s->chars != NULL) {
                    memcpy(grown, s->chars, (size_t) s->length * sizeof(jchar));
                    memset(s->chars, 0, (size_t) s->capacity * sizeof(jchar));
                    free(s->chars);
                }
                s->chars = grown;
                s->capacity = cap;
            }
        }
        if (err == ERR_OK) {
            (*env)->GetStringRegion(env, input, 0, n, s->chars + s->length);
            s->length += n;
        }
        length = s->length;
    }
    pthread_mutex_unlock(&lock);
    r = newResult(env, err);
    setInt(env, r, length);
    return r;
}

/* deleteCharacter: removes the last character (both halves of a surrogate pair) */
JNIEXPORT jobject JNICALL SIP(_158b465754bf83b5d530dbe3a466f298b7468e548d1b2d4ae48068eb356703b38)(JNIEnv *env, jclass cls, jlong handle) {
    Session *s;
    int err = ERR_OK, length = 0;
    jobject r;
    pthread_mutex_lock(&lock);
    s = find(handle);
    if (s == NULL) {
        err = ERR_BAD_HANDLE;
    } else if (s->length == 0) {
        err = ERR_EMPTY;
    } else {
        s->length--;
        if (s->length > 0 && s->chars[s->length] >= 0xDC00 && s->chars[s->length] < 0xE000
                && s->chars[s->length - 1] >= 0xD800 && s->chars[s->length - 1] < 0xDC00) {
            s->length--;
        }
        s->chars[s->length] = 0;
        length = s->length;
    }
    pthread_mutex_unlock(&lock);
    r = newResult(env, err);
    setInt(env, r, length);
    return r;
}

/* clearAllCharacters */
JNIEXPORT jobject JNICALL SIP(_16041379f4a47cd05a88bed2eb1e388986e9b89c245505b43a2f2cf91d2e81eef)(JNIEnv *env, jclass cls, jlong handle) {
    Session *s;
    int err = ERR_OK;
    pthread_mutex_lock(&lock);
    s = find(handle);
    if (s == NULL) {
        err = ERR_BAD_HANDLE;
    } else {
        if (s->chars != NULL) memset(s->chars, 0, (size_t) s->capacity * sizeof(jchar));
        s->length = 0;
    }
    pthread_mutex_unlock(&lock);
    return newResult(env, err);
}

/*
 * checkCharactersMatchReg: tests the typed characters against the given expression, or against
 * the one set by setMatchReg when the argument is null or empty; no expression at all matches.
 * The stored expression is not changed.
 */
JNIEXPORT jobject JNICALL SIP(_161680c4c455b2450e411e6ed04275c091f69ba3c2f6e828e994eaf23b1a8e31c)(JNIEnv *env, jclass cls, jlong handle,
        jstring regex) {
    Session *s;
    int err = ERR_OK, matched = 0;
    char *given = dupString(env, regex);
    jobject r;
    pthread_mutex_lock(&lock);
    s = find(handle);
    if (s == NULL) {
        err = ERR_BAD_HANDLE;
    } else {
        const char *re = (given != NULL && given[0] != 0) ? given : s->matchReg;
        if (re == NULL) {
            matched = 1;
        } else {
            char *input = inputUtf8(s, s->length, NULL);
            matched = input == NULL ? -1 : matchWhole(re, input);
            if (input != NULL) { memset(input, 0, strlen(input)); free(input); }
            if (matched < 0) { err = ERR_BAD_REGEX; matched = 0; }
        }
    }
    pthread_mutex_unlock(&lock);
    free(given);
    r = newResult(env, err);
    setBool(env, r, matched);
    return r;
}

/* getEncryptedValue: hex of (UTF-8 input XOR key stream); "" for no input */
JNIEXPORT jobject JNICALL SIP(_17f89dffc9bb42e8b5ae1716ec2cbcc3f3fbc041ea1c901ece28de8cd229d3cec)(JNIEnv *env, jclass cls, jlong handle) {
    static const char hex[] = "0123456789abcdef";
    Session *s;
    int err = ERR_OK;
    char *value = NULL;
    jobject r;
    pthread_mutex_lock(&lock);
    s = find(handle);
    if (s == NULL) {
        err = ERR_BAD_HANDLE;
    } else {
        int n = 0, i;
        char *input = inputUtf8(s, s->length, &n);
        value = input == NULL ? NULL : malloc((size_t) n * 2 + 1);
        if (value == NULL) {
            err = ERR_NO_MEMORY;
        } else {
            char indexText[16];
            uint64_t state = 1469598103934665603ULL;
            snprintf(indexText, sizeof indexText, "%d", s->keyIndex);
            state = mix(state, indexText);
            state = mix(state, s->publicKey);
            state = mix(state, s->salt);
            state = mix(state, s->serverRandom);
            if (state == 0) state = 0x9E3779B97F4A7C15ULL;
            for (i = 0; i < n; i++) {
                uint8_t b = (uint8_t) input[i] ^ nextKeyByte(&state);
                value[i * 2] = hex[b >> 4];
                value[i * 2 + 1] = hex[b & 0x0F];
            }
            value[n * 2] = 0;
        }
        if (input != NULL) { memset(input, 0, (size_t) n); free(input); }
    }
    pthread_mutex_unlock(&lock);
    r = newResult(env, err);
    if (value != NULL) {
        setString(env, r, value);
        free(value);
    }
    return r;
}

/* checkInputValueMatch: the argument is another session's handle; true if both hold the same input */
JNIEXPORT jobject JNICALL SIP(_19789690cffd6a2e820c2eb764a39f4e980ca52b5eeb306afcd661d91f141d507)(JNIEnv *env, jclass cls, jlong handle,
        jlong other) {
    Session *a, *b;
    int err = ERR_OK, same = 0;
    jobject r;
    pthread_mutex_lock(&lock);
    a = find(handle);
    b = find(other);
    if (a == NULL || b == NULL) {
        err = ERR_BAD_HANDLE;
    } else {
        same = a->length == b->length
                && (a->length == 0 || memcmp(a->chars, b->chars, (size_t) a->length * sizeof(jchar)) == 0);
    }
    pthread_mutex_unlock(&lock);
    r = newResult(env, err);
    setBool(env, r, same);
    return r;
}

/* setMatchReg: keeps the expression (null clears it) after checking that it compiles */
JNIEXPORT jobject JNICALL SIP(_19da92f438d10ff6c622bf0825545f423bdd112a14185570f429e32403dc40c64)(JNIEnv *env, jclass cls, jlong handle,
        jstring regex) {
    Session *s;
    int err = ERR_OK;
    char *re = dupString(env, regex);
    if (re != NULL && matchWhole(re, "") < 0) {
        free(re);
        return newResult(env, ERR_BAD_REGEX);
    }
    pthread_mutex_lock(&lock);
    s = find(handle);
    if (s == NULL) {
        err = ERR_BAD_HANDLE;
        free(re);
    } else {
        replace(&s->matchReg, re);
    }
    pthread_mutex_unlock(&lock);
    return newResult(env, err);
}

/* setServerRandom */
JNIEXPORT jobject JNICALL SIP(a78a16b72f4c99f92d21680b4b8ffe68f551788be76912a1814bbdb8363de8d7)(JNIEnv *env, jclass cls, jlong handle,
        jstring random) {
    Session *s;
    int err = ERR_OK;
    char *value = dupString(env, random);
    pthread_mutex_lock(&lock);
    s = find(handle);
    if (s == NULL) {
        err = ERR_BAD_HANDLE;
        free(value);
    } else {
        replace(&s->serverRandom, value);
    }
    pthread_mutex_unlock(&lock);
    return newResult(env, err);
}

/*
 * getPassLevel(length): over the first `length` typed characters (all of them when the argument is
 * out of range) answers {number of character classes (digit, ASCII letter, other),
 * 1 if shorter than 6, all one character or one unbroken ascending/descending run, else 0}.
 */
JNIEXPORT jobject JNICALL SIP(_1049fd00c060bd7ff862991b2468a94dcab6571642d45a546084bf4d0f1960ea1)(JNIEnv *env, jclass cls, jlong handle,
        jint length) {
    Session *s;
    int err = ERR_OK;
    jint level[2] = {0, 1};
    jobject r;
    pthread_mutex_lock(&lock);
    s = find(handle);
    if (s == NULL) {
        err = ERR_BAD_HANDLE;
    } else {
        int n = (length > 0 && length <= s->length) ? length : s->length;
        int digit = 0, letter = 0, other = 0, same = 1, up = 1, down = 1, i;
        for (i = 0; i < n; i++) {
            jchar c = s->chars[i];
            if (c >= '0' && c <= '9') digit = 1;
            else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) letter = 1;
            else other = 1;
            if (i > 0) {
                if (c != s->chars[0]) same = 0;
                if (c != s->chars[i - 1] + 1) up = 0;
                if (c + 1 != s->chars[i - 1]) down = 0;
            }
        }
        level[0] = digit + letter + other;
        level[1] = (n < 6 || same || up || down) ? 1 : 0;
    }
    pthread_mutex_unlock(&lock);
    r = newResult(env, err);
    if (err == ERR_OK) setIntArray(env, r, level, 2);
    return r;
}

/* ---------- MLogJni ---------- */

#define MLOG(name) Java_com_lorvatix_mobile_cmbc_log_MLogJni_##name

static char *logBuffer = NULL;
static size_t logLength = 0;
static size_t logLimit = 64 * 1024;
static int logEnabled = 1;
static int logClosed = 0;
static int logStrategy = 4;

/* Appends one line, dropping the oldest text when the buffer would pass its limit. */
static void logLine(const char *level, const char *caller, const char *text, size_t textLen) {
    size_t need;
    char head[64];
    if (!logEnabled || logClosed || logStrategy == 6 || text == NULL) return;
    snprintf(head, sizeof head, "[%s]", level);
    need = strlen(head) + (caller ? strlen(caller) + 1 : 0) + textLen + 2;
    pthread_mutex_lock(&lock);
    if (logBuffer == NULL) logBuffer = calloc(logLimit + 1, 1);
    if (logBuffer != NULL && need <= logLimit) {
        if (logLength + need > logLimit) {
            size_t drop = logLength + need - logLimit;
            memmove(logBuffer, logBuffer + drop, logLength - drop);
            logLength -= drop;
        }
        logLength += (size_t) sprintf(logBuffer + logLength, "%s", head);
        if (caller) logLength += (size_t) sprintf(logBuffer + logLength, "%s ", caller);
        memcpy(logBuffer + logLength, text, textLen);
        logLength += textLen;
        logBuffer[logLength++] = '\n';
        logBuffer[logLength] = 0;
    }
    pthread_mutex_unlock(&lock);
    if (logStrategy == 3) fprintf(stderr, "%s %.*s\n", head, (int) textLen, text);
}

static void logString(JNIEnv *env, const char *level, jstring text, jstring caller) {
    char *t = dupString(env, text), *c = dupString(env, caller);
    if (t != NULL) logLine(level, c, t, strlen(t));
    free(t);
    free(c);
}

static void logBytes(JNIEnv *env, const char *level, jbyteArray bytes, jstring caller) {
    char *c = dupString(env, caller);
    if (bytes != NULL) {
        jsize n = (*env)->GetArrayLength(env, bytes);
        jbyte *b = (*env)->GetByteArrayElements(env, bytes, NULL);
        logLine(level, c, (const char *) b, (size_t) n);
        (*env)->ReleaseByteArrayElements(env, bytes, b, JNI_ABORT);
    }
    free(c);
}

static void logInit(int limit) {
    pthread_mutex_lock(&lock);
    if (limit > 256 && (size_t) limit != logLimit) {
        free(logBuffer);
        logBuffer = NULL;
        logLength = 0;
        logLimit = (size_t) limit;
    }
    logClosed = 0;
    pthread_mutex_unlock(&lock);
}

static void logFini(void) {
    pthread_mutex_lock(&lock);
    free(logBuffer);
    logBuffer = NULL;
    logLength = 0;
    pthread_mutex_unlock(&lock);
}

/* init(prefix, level): level is the size limit of the kept log */
JNIEXPORT void JNICALL MLOG(e1578d9e0333dbb6eff72ff74e50e571d4a4969405c36ecc35bdfcd8e2f277c7)(JNIEnv *env, jclass cls, jstring prefix, jint level) {
    logInit(level);
}

JNIEXPORT void JNICALL MLOG(f680e964714ada5458d39d4de1a7c4a52e41da5ba15fbd07ed602755630c7e23)(JNIEnv *env, jclass cls) {
    logFini();
}

JNIEXPORT void JNICALL MLOG(_102eb6a1970946c97f3b0a3a869badbc5d3b73da4bce1b438fcb2c1bcc127ff3a)(JNIEnv *env, jclass cls, jstring prefix, jint level,
        jstring caller) {
    logInit(level);
}

JNIEXPORT void JNICALL MLOG(_1998787642f601af60e688ef2514bd7e458cd8986aa05c26288bf7645ea9f873d)(JNIEnv *env, jclass cls, jstring caller) {
    logFini();
}

JNIEXPORT void JNICALL MLOG(_16ebbd8a391e16bf817175fe8e429a969902425a5b0f31f22cb625f6c0c1158ba)(JNIEnv *env, jclass cls, jstring info) {
    logString(env, "INFO", info, NULL);
}

JNIEXPORT void JNICALL MLOG(b8633575f027404fc805bba9b694e1ca2ec70996d878a542d70b22f34bbccc24)(JNIEnv *env, jclass cls, jbyteArray info) {
    logBytes(env, "INFO", info, NULL);
}

JNIEXPORT void JNICALL MLOG(_10bfc24a346f9110bcbe2e7831541b8feae412451c0d138a86fbd58528e3d4050)(JNIEnv *env, jclass cls, jstring info, jstring caller) {
    logString(env, "INFO", info, caller);
}

JNIEXPORT void JNICALL MLOG(_145f372e9834c83a78d4d5c37349a075e0cc32d0d25ef790168dc9608f1da7bf3)(JNIEnv *env, jclass cls, jbyteArray info, jstring caller) {
    logBytes(env, "INFO", info, caller);
}

JNIEXPORT void JNICALL MLOG(_1834468d64a20907aeaf79a86a14c4a0294ed282f1f0730ebaa3372962dca5236)(JNIEnv *env, jclass cls, jstring error) {
    logString(env, "ERROR", error, NULL);
}

JNIEXPORT void JNICALL MLOG(bb8b10ee8f4b63c8093f9bc2f6e293742cdb81e9ce47744c6333e2f54ea882d1)(JNIEnv *env, jclass cls, jbyteArray error) {
    logBytes(env, "ERROR", error, NULL);
}

JNIEXPORT void JNICALL MLOG(_199c8c977a2e286c55e964450db7137620bd566d0308c2a52fcd8aa58f79e8d60)(JNIEnv *env, jclass cls, jstring error, jstring caller) {
    logString(env, "ERROR", error, caller);
}

JNIEXPORT void JNICALL MLOG(be60ef867c122c126d19fe6cf35d1bfa2e87fc0fa9b0cd795786a1f89b2fc0cf)(JNIEnv *env, jclass cls, jbyteArray error, jstring caller) {
    logBytes(env, "ERROR", error, caller);
}

/* setEnabled */
JNIEXPORT void JNICALL MLOG(_11fc7641e8a626e7c57e769ed34ce393e24137dac115c0deb015a7b283a4939ee)(JNIEnv *env, jclass cls, jboolean enabled) {
    logEnabled = enabled ? 1 : 0;
}

/* setMLogClose: true stops recording */
JNIEXPORT void JNICALL MLOG(a91e30a4c9f8cc17dcdfd5162102cab9a2d47e7f7092c70c48711118778c51c6)(JNIEnv *env, jclass cls, jboolean closed) {
    logClosed = closed ? 1 : 0;
}

/* traceCrash(reason, call stack) */
JNIEXPORT void JNICALL MLOG(c894c768d2800dd67e155b9de4fcc82f8e7b245ad863746e1d947c861484369a)(JNIEnv *env, jclass cls, jstring reason, jbyteArray stack) {
    logString(env, "CRASH", reason, NULL);
    logBytes(env, "CRASH", stack, NULL);
}

/* setStrategy: 3 also prints to stderr, 6 disables */
JNIEXPORT void JNICALL MLOG(_18e4d51abed1390aef99918606c2a24e410462249dcd5f16425a057e14bb59cf8)(JNIEnv *env, jclass cls, jint strategy) {
    logStrategy = strategy;
}

/* getAllLog(caller, version, logPath) */
JNIEXPORT jstring JNICALL MLOG(fa42f15b9c544c8d9d86189f89f7074ebcc9cde2de05c05ad96c5a59195d4cd3)(JNIEnv *env, jclass cls, jstring caller,
        jstring version, jstring logPath) {
    char *c = dupString(env, caller), *v = dupString(env, version);
    char *all;
    size_t size;
    jstring result;
    pthread_mutex_lock(&lock);
    size = logLength + (c ? strlen(c) : 0) + (v ? strlen(v) : 0) + 32;
    all = malloc(size);
    if (all != NULL) {
        snprintf(all, size, "%s %s\n%s", c ? c : "", v ? v : "unknown", logBuffer ? logBuffer : "");
    }
    pthread_mutex_unlock(&lock);
    result = (*env)->NewStringUTF(env, all != NULL ? all : "");
    free(all);
    free(c);
    free(v);
    return result;
}
