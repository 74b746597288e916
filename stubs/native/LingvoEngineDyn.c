/*
 * LingvoEngineDyn: a plain stand-in for the proprietary native dictionary engine that the app loads
 * with System.loadLibrary("LingvoEngineDyn") (CEngineHolder). It implements every native method
 * declared by the Java wrappers in com.mitavik.mobile.android.lingvo.engine(.internal) under its
 * JNI name. Handles (Java long) are pointers to the small C structs below.
 *
 * What it does: reads plain word lists from the dictionary folders it is given (LoadFromFolders,
 * subfolders included) and answers from them: language pairs, dictionary groups, the word list
 * of a prefix, cards and articles (HTML with links in the lingvo:// form the app rewrites),
 * short cards, minicards, suggestions (headings a few letters away), history (in memory).
 * Every licence, serial number and protection call answers "no licence": nothing is ever
 * activated or licensed; the plain word lists themselves need no licence to be read.
 * Word forms (paradigms) come from the dictionaries' #FORMS lines. Features with no data here
 * (pictures, screen layout of card blocks) answer empty, as an engine without such data would.
 *
 * Dictionary file format (any file name, UTF-8 text; a file is taken as a dictionary when it
 * starts with "#NAME"):
 *     #NAME<TAB>Law (En-Ru)           the dictionary's name, also its id (must be unique)
 *     #FROM<TAB>1033                  headings language id (LANGID number)
 *     #TO<TAB>1049                    contents language id
 *     #ANNOTATION<TAB>free text       optional
 *     #SOUND<TAB>archive              optional: name of the sound archive its [sound] links use
 *     #ABBREV<TAB>adj.<TAB>adjective  optional, repeatable: abbreviations and their meaning
 *     #FORMS<TAB>run<TAB>Verb<TAB>run, runs, ran   optional, repeatable: a paradigm of a word of the
 *                                     headings language (lexem, part of speech, its forms)
 *     ## a comment line
 *     headword<TAB>translation
 * One line per sense: several lines with the same headword make one numbered article. Headwords
 * match case-insensitively (and "ё" as "е"). In a translation:
 *     [ref]word[/ref]      a link to another headword  -> lingvo://reference/<dictionary>/<word>
 *     [abbr]adj.[/abbr]    an abbreviation (see #ABBREV) -> lingvo://abbrv/<dictionary>/<abbr>
 *     [t]ˈwɜːd[/t]         a transcription, shown when asked for
 *     [sound]w.wav[/sound] a sound file, shown when asked for -> lingvo://sound/<archive>/<file>
 * A sound archive is a folder of that name under one of the sound paths (SetSoundPathes).
 * The morphology file name of a language (GetMorphologyDictionaryFileName) is its short name
 * ("En", "Ru", ...); those files are not read. Engine settings (current pair, switched-off
 * languages, dictionary flags and order, recent pairs) go to LingvoEngine.cfg in the
 * configuration folder given to Initialize; history stays in memory.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <dirent.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

/* ------------------------------------------------------------------ basics */

static void *xalloc(size_t n) { void *p = calloc(1, n ? n : 1); if (!p) abort(); return p; }
static void *xrealloc(void *p, size_t n) { p = realloc(p, n ? n : 1); if (!p) abort(); return p; }
static char *xstrdup(const char *s) { char *r; if (!s) return NULL; r = strdup(s); if (!r) abort(); return r; }
static void freep(void *p) { free(*(void **)p); }
#define AUTO __attribute__((cleanup(freep)))
#define GROW(v, n, cap) do { if ((n) >= (cap)) { (cap) = (cap) ? 2 * (cap) : 8; (v) = xrealloc((v), sizeof(*(v)) * (cap)); } } while (0)
#define EMPTY(s) (!(s) || !*(s))
#define H(x) ((jlong)(intptr_t)(x))
#define P(T, h) ((T *)(intptr_t)(h))

/* One engine-wide lock: every call that reads or changes engine state holds it until it returns. */
static pthread_mutex_t mu = PTHREAD_RECURSIVE_MUTEX_INITIALIZER_NP;
static void unlockp(int *x) { (void)x; pthread_mutex_unlock(&mu); }
#define LOCK pthread_mutex_lock(&mu); int lock_ __attribute__((cleanup(unlockp), unused)) = 0

typedef struct { char *s; size_t n, cap; } sb_t;
static void sb_addn(sb_t *b, const char *s, size_t n) {
    if (b->n + n + 1 > b->cap) { b->cap = 2 * (b->n + n + 1); b->s = xrealloc(b->s, b->cap); }
    if (n) memcpy(b->s + b->n, s, n);
    b->n += n; b->s[b->n] = 0;
}
static void sb_add(sb_t *b, const char *s) { sb_addn(b, s, strlen(s)); }
static void sb_fmt(sb_t *b, const char *f, ...) {
    char t[1024]; va_list a; va_start(a, f); vsnprintf(t, sizeof t, f, a); va_end(a); sb_add(b, t);
}
static void sb_esc(sb_t *b, const char *s, size_t n) {
    for (size_t i = 0; i < n; i++) switch (s[i]) {
        case '&': sb_add(b, "&amp;"); break;
        case '<': sb_add(b, "&lt;"); break;
        case '>': sb_add(b, "&gt;"); break;
        case '"': sb_add(b, "&quot;"); break;
        default: sb_addn(b, s + i, 1);
    }
}
static char *sb_done(sb_t *b) { sb_addn(b, "", 0); return b->s; }

/* UTF-8 code points, case folding and scripts */
static unsigned u8get(const char **ps) {
    const unsigned char *s = (const unsigned char *)*ps; unsigned c = *s++;
    int more = c >= 0xF0 ? 3 : c >= 0xE0 ? 2 : c >= 0xC0 ? 1 : 0;
    if (more) c &= 0x3F >> more;
    while (more-- && (*s & 0xC0) == 0x80) c = (c << 6) | (*s++ & 0x3F);
    *ps = (const char *)s; return c;
}
static void u8put(sb_t *b, unsigned c) {
    char t[4]; int n;
    if (c < 0x80) { t[0] = c; n = 1; }
    else if (c < 0x800) { t[0] = 0xC0 | c >> 6; t[1] = 0x80 | (c & 0x3F); n = 2; }
    else if (c < 0x10000) { t[0] = 0xE0 | c >> 12; t[1] = 0x80 | (c >> 6 & 0x3F); t[2] = 0x80 | (c & 0x3F); n = 3; }
    else { t[0] = 0xF0 | c >> 18; t[1] = 0x80 | (c >> 12 & 0x3F); t[2] = 0x80 | (c >> 6 & 0x3F); t[3] = 0x80 | (c & 0x3F); n = 4; }
    sb_addn(b, t, n);
}
static unsigned lowcp(unsigned c) {
    if (c < 0x80) return c >= 'A' && c <= 'Z' ? c + 32 : c;
    if (c >= 0xC0 && c <= 0xDE && c != 0xD7) return c + 32;
    if (c >= 0x100 && c <= 0x17F) {
        if ((c >= 0x139 && c <= 0x148) || (c >= 0x179 && c <= 0x17E)) return c & 1 ? c + 1 : c;
        if (c == 0x178) return 0xFF;
        if (c == 0x130 || c == 0x131 || c == 0x138 || c == 0x149 || c == 0x17F) return c;
        return c & 1 ? c : c + 1;
    }
    if (c >= 0x391 && c <= 0x3AB && c != 0x3A2) return c + 32;
    if (c >= 0x400 && c <= 0x40F) return c + 80;
    if (c >= 0x410 && c <= 0x42F) return c + 32;
    if ((c >= 0x460 && c <= 0x481) || (c >= 0x48A && c <= 0x4BF) || (c >= 0x4D0 && c <= 0x52F)) return c & 1 ? c : c + 1;
    if (c >= 0x4C1 && c <= 0x4CE) return c & 1 ? c + 1 : c;
    if (c >= 0x531 && c <= 0x556) return c + 48;
    return c;
}
static char *fold(const char *s) {
    sb_t b = {0};
    while (s && *s) { unsigned c = lowcp(u8get(&s)); u8put(&b, c == 0x451 ? 0x435 : c); }
    return sb_done(&b);
}
static int script(unsigned c) {
    if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= 0xC0 && c <= 0x24F && c != 0xD7 && c != 0xF7)) return 1;
    if (c >= 0x400 && c <= 0x52F) return 2;
    if (c >= 0x370 && c <= 0x3FF) return 3;
    if ((c >= 0x3400 && c <= 0x9FFF) || (c >= 0xF900 && c <= 0xFAFF)) return 4;
    if (c >= 0x530 && c <= 0x58F) return 5;
    return 0;
}
static int text_script(const char *s) { while (s && *s) { int k = script(u8get(&s)); if (k) return k; } return 0; }

/* ------------------------------------------------------------------ Java helpers */

#define JE (*env)
#define A JNIEnv *env, jclass cls
#define PK "com/mitavik/mobile/android/lingvo/engine/"
#define IN PK "internal/"
#define JSTR "Ljava/lang/String;"
#define JPAIR "L" PK "CLanguagePair;"
#define JSPAIR "L" IN "CSimpleLangPair;"

static jstring jstr(JNIEnv *env, const char *s) {
    if (!s) return NULL;
    jchar *u = xalloc((strlen(s) + 1) * sizeof(jchar)); jsize k = 0;
    while (*s) {
        unsigned c = u8get(&s);
        if (c >= 0x10000) { c -= 0x10000; u[k++] = 0xD800 + (c >> 10); u[k++] = 0xDC00 + (c & 0x3FF); }
        else u[k++] = c;
    }
    jstring r = JE->NewString(env, u, k); free(u); return r;
}
static char *cstr(JNIEnv *env, jstring js) {
    if (!js) return NULL;
    jsize n = JE->GetStringLength(env, js); const jchar *u = JE->GetStringChars(env, js, NULL);
    sb_t b = {0};
    for (jsize i = 0; i < n; i++) {
        unsigned c = u[i];
        if (c >= 0xD800 && c < 0xDC00 && i + 1 < n && u[i + 1] >= 0xDC00 && u[i + 1] < 0xE000) { c = 0x10000 + ((c - 0xD800) << 10) + (u[i + 1] - 0xDC00); i++; }
        if (c) u8put(&b, c);
    }
    JE->ReleaseStringChars(env, js, u); return sb_done(&b);
}
static void throwx(JNIEnv *env, const char *f, ...) {
    char t[512]; va_list a; va_start(a, f); vsnprintf(t, sizeof t, f, a); va_end(a);
    if (JE->ExceptionCheck(env)) return;
    jclass c = JE->FindClass(env, IN "CNativeErrorException");
    if (c) JE->ThrowNew(env, c, t);
}
static jobject jnew(JNIEnv *env, const char *cls, const char *sig, ...) {
    if (JE->ExceptionCheck(env)) return NULL;
    jclass c = JE->FindClass(env, cls); jobject o = NULL;
    if (!c) return NULL;
    jmethodID m = JE->GetMethodID(env, c, "<init>", sig);
    if (m) { va_list a; va_start(a, sig); o = JE->NewObjectV(env, c, m, a); va_end(a); }
    JE->DeleteLocalRef(env, c); return o;
}
static jfieldID fid(JNIEnv *env, jobject o, const char *n, const char *sig) {
    jclass c = JE->GetObjectClass(env, o); jfieldID f = JE->GetFieldID(env, c, n, sig); JE->DeleteLocalRef(env, c); return f;
}
static int geti(JNIEnv *env, jobject o, const char *n) { return o ? JE->GetIntField(env, o, fid(env, o, n, "I")) : 0; }
static int getz(JNIEnv *env, jobject o, const char *n) { return o ? JE->GetBooleanField(env, o, fid(env, o, n, "Z")) : 0; }
static jobject geto(JNIEnv *env, jobject o, const char *n, const char *sig) { return o ? JE->GetObjectField(env, o, fid(env, o, n, sig)) : NULL; }
static char *gets_(JNIEnv *env, jobject o, const char *n) {
    jstring s = geto(env, o, n, JSTR); char *r = cstr(env, s); if (s) JE->DeleteLocalRef(env, s); return r;
}
static void seto(JNIEnv *env, jobject o, const char *n, const char *sig, jobject v) {
    JE->SetObjectField(env, o, fid(env, o, n, sig), v); if (v) JE->DeleteLocalRef(env, v);
}
static void sets(JNIEnv *env, jobject o, const char *n, const char *v) { seto(env, o, n, JSTR, jstr(env, v)); }
static void list_add(JNIEnv *env, jobject list, jobject item) {
    jclass c = JE->GetObjectClass(env, list);
    JE->CallBooleanMethod(env, list, JE->GetMethodID(env, c, "add", "(Ljava/lang/Object;)Z"), item);
    JE->ExceptionCheck(env);
    JE->DeleteLocalRef(env, c); if (item) JE->DeleteLocalRef(env, item);
}
static jobject new_list(JNIEnv *env) { return jnew(env, "java/util/ArrayList", "()V"); }
static char **jstrs(JNIEnv *env, jobjectArray a, int *n) {
    *n = a ? JE->GetArrayLength(env, a) : 0;
    char **v = xalloc(sizeof(char *) * (*n + 1));
    for (int i = 0; i < *n; i++) { jstring s = JE->GetObjectArrayElement(env, a, i); v[i] = cstr(env, s); if (s) JE->DeleteLocalRef(env, s); }
    return v;
}
static void strs_free(char **v, int n) { for (int i = 0; i < n; i++) free(v[i]); free(v); }
static jboolean fill_strs(JNIEnv *env, jobjectArray a, char *const *v, int n) {
    int len = a ? JE->GetArrayLength(env, a) : 0;
    for (int i = 0; i < len && i < n; i++) { jstring s = jstr(env, v[i]); JE->SetObjectArrayElement(env, a, i, s); JE->DeleteLocalRef(env, s); }
    return n >= len;
}
static jobjectArray str_array(JNIEnv *env, char *const *v, int n) {
    jclass c = JE->FindClass(env, "java/lang/String"); jobjectArray a = JE->NewObjectArray(env, n, c, NULL);
    JE->DeleteLocalRef(env, c); fill_strs(env, a, v, n); return a;
}
/* Calls a callback method ("...)V" or "...)Z"); nothing is called while an exception is pending. */
static void call(JNIEnv *env, jobject o, const char *m, const char *sig, ...) {
    if (!o || JE->ExceptionCheck(env)) return;
    jclass c = JE->GetObjectClass(env, o); jmethodID id = JE->GetMethodID(env, c, m, sig);
    JE->DeleteLocalRef(env, c);
    if (!id) return;
    va_list a; va_start(a, sig);
    if (sig[strlen(sig) - 1] == 'Z') JE->CallBooleanMethodV(env, o, id, a); else JE->CallVoidMethodV(env, o, id, a);
    va_end(a);
    JE->ExceptionCheck(env);
}
static void set_ref(JNIEnv *env, jobject *ref, jobject v) {
    if (*ref) JE->DeleteGlobalRef(env, *ref);
    *ref = v ? JE->NewGlobalRef(env, v) : NULL;
}

/* language pairs */
typedef struct { int h, c; } pair_t;
static int peq(pair_t a, pair_t b) { return a.h == b.h && a.c == b.c; }
static pair_t pinv(pair_t p) { pair_t r = {p.c, p.h}; return r; }
static int pvalid(pair_t p) { return p.h && p.c; }
static pair_t jpair(JNIEnv *env, jobject o) { pair_t p = {geti(env, o, "HeadingsId"), geti(env, o, "ContentsId")}; return p; }
static jobject slp(JNIEnv *env, pair_t p) { return jnew(env, IN "CSimpleLangPair", "(II)V", p.h, p.c); }
static jobject clp(JNIEnv *env, pair_t p) { return jnew(env, PK "CLanguagePair", "(II)V", p.h, p.c); }
static jboolean fill_pairs(JNIEnv *env, jobjectArray a, const pair_t *v, int n) {
    int len = a ? JE->GetArrayLength(env, a) : 0;
    for (int i = 0; i < len && i < n; i++) { jobject o = slp(env, v[i]); JE->SetObjectArrayElement(env, a, i, o); JE->DeleteLocalRef(env, o); }
    return n >= len;
}
static int pairs_add(pair_t *v, int n, pair_t p) { for (int i = 0; i < n; i++) if (peq(v[i], p)) return n; v[n] = p; return n + 1; }

/* history entries and card entries as the Java side passes them */
typedef struct { char *head, *dict; pair_t p; } hent_t;
static hent_t jentry(JNIEnv *env, jobject o, int with_dict) {
    hent_t e = {0};
    if (!o) return e;
    e.head = gets_(env, o, "Heading");
    if (with_dict) e.dict = gets_(env, o, "DictName");
    jobject l = geto(env, o, "Language", JSPAIR); e.p = jpair(env, l); if (l) JE->DeleteLocalRef(env, l);
    return e;
}
static void hent_free(hent_t *e) { free(e->head); free(e->dict); e->head = e->dict = NULL; }
static jobject mk_cent(JNIEnv *env, const char *head, pair_t p) {
    jstring s = jstr(env, head ? head : ""); jobject l = clp(env, p);
    jobject o = jnew(env, PK "CCardEntry", "(" JSTR JPAIR ")V", s, l);
    JE->DeleteLocalRef(env, s); JE->DeleteLocalRef(env, l); return o;
}

/* ------------------------------------------------------------------ languages */

/* code in TLingvoSupportedLanguage, LANGID, short name, ISO code, English name, script */
typedef struct { int lsl, id; const char *sh, *iso, *name; int script; } lang_t;
static const lang_t LANGS[] = {
    {1, 1033, "En", "en", "English", 1}, {2, 1049, "Ru", "ru", "Russian", 2},
    {26, 32775, "De", "de", "German", 1}, {3, 1031, "De", "de", "German (old spelling)", 1},
    {4, 1036, "Fr", "fr", "French", 1}, {5, 1040, "It", "it", "Italian", 1},
    {7, 1034, "Es", "es", "Spanish", 1}, {6, 3082, "Es", "es", "Spanish (modern sort)", 1},
    {8, 2070, "Pt", "pt", "Portuguese", 1}, {8, 1046, "Pt", "pt", "Portuguese (Brazil)", 1},
    {9, 1069, "Eu", "eu", "Basque", 1}, {10, 1043, "Nl", "nl", "Dutch", 1},
    {11, 1035, "Fi", "fi", "Finnish", 1}, {12, 1053, "Sv", "sv", "Swedish", 1},
    {13, 1030, "Da", "da", "Danish", 1}, {14, 1044, "Nb", "nb", "Norwegian (Bokmal)", 1},
    {15, 1078, "Af", "af", "Afrikaans", 1}, {16, 1057, "Id", "id", "Indonesian", 1},
    {17, 1089, "Sw", "sw", "Swahili", 1}, {18, 1029, "Cs", "cs", "Czech", 1},
    {19, 1038, "Hu", "hu", "Hungarian", 1}, {20, 1045, "Pl", "pl", "Polish", 1},
    {21, 1059, "Be", "be", "Belarusian", 2}, {22, 1026, "Bg", "bg", "Bulgarian", 2},
    {23, 3098, "Sr", "sr", "Serbian", 2}, {24, 1058, "Uk", "uk", "Ukrainian", 2},
    {25, 2068, "Nn", "nn", "Norwegian (Nynorsk)", 1}, {27, 1055, "Tr", "tr", "Turkish", 1},
    {28, 2052, "Zh", "zh", "Chinese (PRC)", 4}, {29, 1028, "Ch", "zh", "Chinese", 4},
    {30, 1540, "La", "la", "Latin", 1}, {30, 1142, "La", "la", "Latin (new)", 1},
    {31, 1062, "Lv", "lv", "Latvian", 1}, {32, 1063, "Lt", "lt", "Lithuanian", 1},
    {33, 1048, "Ro", "ro", "Romanian", 1}, {34, 1051, "Sk", "sk", "Slovak", 1},
    {35, 1060, "Sl", "sl", "Slovenian", 1}, {36, 1039, "Is", "is", "Icelandic", 1},
    {37, 1032, "El", "el", "Greek", 3}, {38, 1092, "Tt", "tt", "Tatar", 2},
    {39, 1087, "Kk", "kk", "Kazakh", 2}, {42, 1067, "Hy", "hy", "Armenian", 5},
};
#define NLANGS ((int)(sizeof LANGS / sizeof *LANGS))
#define NLSL 43
static const lang_t *lang_id(int id) { for (int i = 0; i < NLANGS; i++) if (LANGS[i].id == id) return &LANGS[i]; return NULL; }
static const lang_t *lang_lsl(int lsl) { for (int i = 0; i < NLANGS; i++) if (LANGS[i].lsl == lsl) return &LANGS[i]; return NULL; }
static const lang_t *lang_short(const char *s, size_t n) {
    for (int i = 0; i < NLANGS; i++) if (strlen(LANGS[i].sh) == n && !strncasecmp(LANGS[i].sh, s, n)) return &LANGS[i];
    return NULL;
}
static const lang_t *lang_name(const char *s, size_t n) {
    for (int i = 0; i < NLANGS; i++) if (strlen(LANGS[i].name) == n && !strncasecmp(LANGS[i].name, s, n)) return &LANGS[i];
    return NULL;
}
static const char *iso(int id) { const lang_t *l = lang_id(id); return l ? l->iso : "und"; }
static const char *lname(int id) { const lang_t *l = lang_id(id); return l ? l->name : "unknown"; }
static int lscript(int id) { const lang_t *l = lang_id(id); return l ? l->script : 0; }
/* The older and newer ids of a language: German spelling and Latin. */
static const int OLDNEW[][2] = {{1031, 32775}, {1540, 1142}};
static int conv(int id, int to_new) {
    for (int i = 0; i < 2; i++) if (OLDNEW[i][!to_new] == id) return OLDNEW[i][to_new];
    return id;
}

/* ------------------------------------------------------------------ dictionaries */

typedef struct { char *head, *key, *text; int ord; } ent_t;
typedef struct {
    char *path, *buf, *header;          /* buf holds the file; names and entries point into it */
    const char *name, *annot, *sound;
    pair_t p;
    const char **abbr; int nabbr, abbrcap; /* abbr[2i] = abbreviation, abbr[2i+1] = meaning */
    const char **forms; int nforms, formscap; /* forms[3i] = lexem, [3i+1] = part of speech, [3i+2] = forms */
    ent_t *e; int n, cap, nheads;
    time_t mtime; off_t size;
    int loaded, was, enabled, active, prio, order;
} dict_t;
typedef struct { char *name; int enabled, active, prio, order; } dset_t;   /* saved dictionary settings */
typedef struct { pair_t p; } grp_t;                                       /* a language pair's group */
enum { ANY, ENABLED, USABLE };

/* The engine: it also holds the dictionaries list (Dictionaries() answers its address). */
static struct {
    int init; char *data, *cfg;
    dict_t **all; int nall, allcap, gen, next_order;   /* every dictionary file seen; never freed */
    pair_t cur;
    int *off; int noff, offcap;                        /* switched-off languages */
    dset_t *saved; int nsaved, savedcap;
    grp_t **grps; int ngrps, grpcap;
    jobject cb;                                        /* IDictionariesCallback */
} E;

static int d_valid(const dict_t *d) { return !EMPTY(d->name) && pvalid(d->p); }
static int lang_on(int id) { for (int i = 0; i < E.noff; i++) if (E.off[i] == id) return 0; return 1; }
static int d_enabled(const dict_t *d) { return d->loaded && d->enabled && lang_on(d->p.h) && lang_on(d->p.c); }
static int d_ok(const dict_t *d, int mode) {
    return d->loaded && (mode == ANY || (d_enabled(d) && (mode == ENABLED || d->active)));
}
static void touch(void) { E.gen++; }
static int by_order(const void *a, const void *b) { return (*(dict_t *const *)a)->order - (*(dict_t *const *)b)->order; }
/* The dictionaries of a pair (every pair when p is 0-0) in group order; *out is malloc'ed. */
static int members(pair_t p, int mode, dict_t ***out) {
    dict_t **v = xalloc(sizeof(*v) * (E.nall + 1)); int n = 0;
    for (int i = 0; i < E.nall; i++)
        if (d_ok(E.all[i], mode) && (!pvalid(p) || peq(E.all[i]->p, p))) v[n++] = E.all[i];
    qsort(v, n, sizeof *v, by_order);
    *out = v; return n;
}
static int count(pair_t p, int mode) { AUTO dict_t **v = NULL; return members(p, mode, &v); }
/* Distinct pairs of the dictionaries in the given state (out may be NULL to count). */
static int upairs(int mode, pair_t *out) {
    AUTO pair_t *v = xalloc(sizeof(pair_t) * (E.nall + 1)); AUTO dict_t **d = NULL;
    int n = 0, nd = members((pair_t){0, 0}, mode, &d);
    for (int i = 0; i < nd; i++) n = pairs_add(v, n, d[i]->p);
    if (out) memcpy(out, v, sizeof(pair_t) * n);
    return n;
}
static dict_t *by_name(const char *name) {
    for (int i = 0; i < E.nall; i++) if (E.all[i]->loaded && name && !strcmp(E.all[i]->name, name)) return E.all[i];
    return NULL;
}
static grp_t *group(pair_t p) {
    for (int i = 0; i < E.ngrps; i++) if (peq(E.grps[i]->p, p)) return E.grps[i];
    GROW(E.grps, E.ngrps, E.grpcap);
    grp_t *g = xalloc(sizeof *g); g->p = p; return E.grps[E.ngrps++] = g;
}
static void group_changed(JNIEnv *env, pair_t p) {
    if (!E.cb || JE->ExceptionCheck(env)) return;
    jobject g = jnew(env, IN "CDictionariesGroup", "(J)V", H(group(p)));
    call(env, E.cb, "OnDictionariesGroupChange", "(L" PK "IDictionariesGroup;)V", g);
    if (g) JE->DeleteLocalRef(env, g);
}

static int ent_cmp(const void *x, const void *y) {
    const ent_t *a = x, *b = y; int r = strcmp(a->key, b->key);
    if (!r) r = strcmp(a->head, b->head);
    return r ? r : a->ord - b->ord;
}
static void dict_clear(dict_t *d) {
    for (int i = 0; i < d->n; i++) free(d->e[i].key);
    free(d->e); free(d->buf); free(d->header); free(d->abbr); free(d->forms);
    d->e = NULL; d->n = d->cap = d->nheads = 0; d->buf = d->header = NULL; d->abbr = NULL; d->nabbr = d->abbrcap = 0;
    d->forms = NULL; d->nforms = d->formscap = 0;
    d->name = d->annot = d->sound = NULL; d->p.h = d->p.c = 0;
}
/* Takes over buf (a whole file) as the dictionary's content; 0 when it is a valid dictionary. */
static int dict_parse(dict_t *d, char *buf) {
    dict_clear(d); d->buf = buf;
    sb_t hdr = {0};
    char *s = buf;
    if (!strncmp(s, "\xEF\xBB\xBF", 3)) s += 3;
    while (s && *s) {
        char *line = s, *nl = strchr(s, '\n');
        if (nl) { *nl = 0; s = nl + 1; } else s = NULL;
        size_t len = strlen(line);
        if (len && line[len - 1] == '\r') line[--len] = 0;
        if (line[0] == '#') {
            if (line[1] == '#') continue;
            if (hdr.n) sb_add(&hdr, "\n");
            sb_add(&hdr, line);
            char *v = strchr(line, '\t');
            if (!v) continue;
            *v++ = 0;
            if (!strcmp(line, "#NAME")) d->name = v;
            else if (!strcmp(line, "#FROM")) d->p.h = atoi(v);
            else if (!strcmp(line, "#TO")) d->p.c = atoi(v);
            else if (!strcmp(line, "#ANNOTATION")) d->annot = v;
            else if (!strcmp(line, "#SOUND")) d->sound = v;
            else if (!strcmp(line, "#ABBREV")) {
                char *m = strchr(v, '\t');
                if (!m) continue;
                *m++ = 0;
                if (d->nabbr + 2 > d->abbrcap) { d->abbrcap = 2 * (d->abbrcap + 2); d->abbr = xrealloc(d->abbr, sizeof(char *) * d->abbrcap); }
                d->abbr[d->nabbr++] = v; d->abbr[d->nabbr++] = m;
            } else if (!strcmp(line, "#FORMS")) {
                char *pos = strchr(v, '\t'), *list = pos ? strchr(pos + 1, '\t') : NULL;
                if (!list) continue;
                *pos++ = 0; *list++ = 0;
                if (d->nforms + 3 > d->formscap) { d->formscap = 2 * (d->formscap + 3); d->forms = xrealloc(d->forms, sizeof(char *) * d->formscap); }
                d->forms[d->nforms++] = v; d->forms[d->nforms++] = pos; d->forms[d->nforms++] = list;
            }
        } else {
            char *t = strchr(line, '\t');
            if (!t || t == line) continue;
            *t++ = 0;
            GROW(d->e, d->n, d->cap);
            d->e[d->n] = (ent_t){line, fold(line), t, d->n};
            d->n++;
        }
    }
    d->nabbr /= 2; d->nforms /= 3;
    d->header = sb_done(&hdr);
    qsort(d->e, d->n, sizeof *d->e, ent_cmp);
    for (int i = 0; i < d->n; i++) if (!i || strcmp(d->e[i].head, d->e[i - 1].head)) d->nheads++;
    return d_valid(d) ? 0 : -1;
}
/* first entry whose key is not below key */
static int lower_bound(const dict_t *d, const char *key) {
    int lo = 0, hi = d->n;
    while (lo < hi) { int m = (lo + hi) / 2; if (strcmp(d->e[m].key, key) < 0) lo = m + 1; else hi = m; }
    return lo;
}
/* The article of word in d: index of its first sense (the same-case heading first), -1 if none. */
static int card(const dict_t *d, const char *word, int *cnt) {
    if (EMPTY(word) || !d->n) return -1;
    AUTO char *k = fold(word);
    int best = -1, j;
    for (j = lower_bound(d, k); j < d->n && !strcmp(d->e[j].key, k); j++) {
        if (best < 0) best = j;
        if (!strcmp(d->e[j].head, word)) { best = j; break; }
    }
    if (best < 0) return -1;
    for (j = best; j < d->n && !strcmp(d->e[j].head, d->e[best].head); j++) {}
    if (cnt) *cnt = j - best;
    return best;
}
/* Headings of the usable dictionaries of p that begin with the folded prefix, in order, unique. */
static int ent_ptr_cmp(const void *x, const void *y) {
    const ent_t *a = *(const ent_t *const *)x, *b = *(const ent_t *const *)y; int r = strcmp(a->key, b->key);
    return r ? r : strcmp(a->head, b->head);
}
static int gather(pair_t p, const char *fprefix, int max, const ent_t ***out) {
    AUTO dict_t **v = NULL; int nv = members(p, USABLE, &v), n = 0, cap = 0;
    const ent_t **r = NULL; size_t kl = strlen(fprefix);
    for (int i = 0; i < nv && pvalid(p); i++) {
        int got = 0;
        for (int j = lower_bound(v[i], fprefix); j < v[i]->n && got < max && !strncmp(v[i]->e[j].key, fprefix, kl); j++) {
            if (j > 0 && !strcmp(v[i]->e[j].head, v[i]->e[j - 1].head)) continue;
            GROW(r, n, cap); r[n++] = &v[i]->e[j]; got++;
        }
    }
    if (n) qsort(r, n, sizeof *r, ent_ptr_cmp);
    int u = 0;
    for (int i = 0; i < n && u < max; i++) if (!u || strcmp(r[i]->head, r[u - 1]->head)) r[u++] = r[i];
    *out = r; return u;
}

/* plain text (plain != 0) or HTML of a translation line with its [ref] [abbr] [t] [sound] marks */
static void render(sb_t *b, const dict_t *d, const char *s, int plain, int wave, int tr, const char **snd, size_t *sndlen) {
    static const char *const TAGS[] = {"ref", "abbr", "t", "sound"};
    const char *arch = EMPTY(d->sound) ? d->name : d->sound;
    while (*s) {
        int tag = -1; const char *in = NULL, *end = NULL;
        if (*s == '[') for (int k = 0; k < 4 && tag < 0; k++) {
            size_t tl = strlen(TAGS[k]); char close[16];
            if (strncmp(s + 1, TAGS[k], tl) || s[1 + tl] != ']') continue;
            snprintf(close, sizeof close, "[/%s]", TAGS[k]);
            in = s + tl + 2; end = strstr(in, close);
            if (end) tag = k;
        }
        if (tag < 0) {
            const char *nx = strchr(s + 1, '['); size_t n = nx ? (size_t)(nx - s) : strlen(s);
            if (plain) sb_addn(b, s, n); else sb_esc(b, s, n);
            s += n; continue;
        }
        size_t n = end - in;
        if (tag == 3 && snd && !*snd) { *snd = in; *sndlen = n; }
        if (plain) { if (tag < 2) sb_addn(b, in, n); }
        else if (tag < 2) {
            sb_add(b, tag ? "<a data-url=\"lingvo://abbrv/" : "<a data-url=\"lingvo://reference/");
            sb_esc(b, d->name, strlen(d->name)); sb_add(b, "/"); sb_esc(b, in, n);
            sb_add(b, tag ? "\" class=\"abbrev\">" : "\" class=\"ref\">"); sb_esc(b, in, n); sb_add(b, "</a>");
        } else if (tag == 2 && tr) {
            sb_add(b, "<span class=\"transcription\">["); sb_esc(b, in, n); sb_add(b, "]</span>");
        } else if (tag == 3 && wave) {
            sb_add(b, "<a data-url=\"lingvo://sound/"); sb_esc(b, arch, strlen(arch)); sb_add(b, "/");
            sb_esc(b, in, n); sb_add(b, "\"></a>");
        }
        s = end + strlen(TAGS[tag]) + 3;
    }
}
/* plain text of a translation line, its spaces squeezed */
static void plain(sb_t *b, const dict_t *d, const char *text, const char **snd, size_t *sndlen) {
    sb_t t = {0}; int sp = 0, any = 0;
    render(&t, d, text, 1, 0, 0, snd, sndlen);
    for (const char *s = sb_done(&t); *s; s++) {
        if (*s == ' ' || *s == '\t') { sp = 1; continue; }
        if (sp && any && !strchr(",;.:!?)", *s)) sb_add(b, " ");
        sb_addn(b, s, 1); sp = 0; any = 1;
    }
    free(t.s);
}
/* The short translation of an article: its senses as plain text joined by "; ". */
static char *short_text(const dict_t *d, int i, int cnt, const char **snd, size_t *sndlen) {
    sb_t b = {0};
    for (int k = 0; k < cnt; k++) {
        if (k) sb_add(&b, "; ");
        plain(&b, d, d->e[i + k].text, snd, sndlen);
    }
    return sb_done(&b);
}
static char *article_html(const dict_t *d, int i, int cnt, int wave, int tr, int full) {
    sb_t b = {0};
    sb_fmt(&b, "<div class=\"article\">\n<div class=\"heading\"><span class=\"lang\" data-lang=\"%s\"><b>", iso(d->p.h));
    sb_esc(&b, d->e[i].head, strlen(d->e[i].head));
    sb_add(&b, "</b></span></div>\n");
    for (int k = 0; k < (full ? cnt : 1); k++) {
        sb_fmt(&b, "<div class=\"translation\"><span class=\"lang\" data-lang=\"%s\">", iso(d->p.c));
        if (cnt > 1) sb_fmt(&b, "%d) ", k + 1);
        render(&b, d, d->e[i + k].text, 0, wave, tr, NULL, NULL);
        sb_add(&b, "</span></div>\n");
    }
    sb_add(&b, "</div>");
    return sb_done(&b);
}
/* Fills a CShortCard with the article at i of d. */
static void fill_short(JNIEnv *env, jobject sc, const dict_t *d, int i, int cnt) {
    const char *snd = NULL; size_t sl = 0;
    AUTO char *tr = short_text(d, i, cnt, &snd, &sl);
    AUTO char *sname = snd ? strndup(snd, sl) : xstrdup("");
    sets(env, sc, "DictionaryName", d->name);
    seto(env, sc, "Languages", JPAIR, clp(env, d->p));
    sets(env, sc, "Name", d->e[i].head);
    sets(env, sc, "DslHeading", d->e[i].head);
    sets(env, sc, "Translation", tr);
    sets(env, sc, "SoundArchive", snd ? (EMPTY(d->sound) ? d->name : d->sound) : "");
    sets(env, sc, "SoundName", sname);
}
static jobject new_short(JNIEnv *env, const dict_t *d, int i, int cnt) {
    jobject o = jnew(env, PK "CShortCard", "()V");
    if (o) fill_short(env, o, d, i, cnt);
    return o;
}
/* The article of head: in the named dictionary, else in the first usable dictionary of p. */
static dict_t *find_card(pair_t p, const char *dict, const char *head, int *i, int *cnt) {
    dict_t *d = EMPTY(dict) ? NULL : by_name(dict);
    if (d) return (*i = card(d, head, cnt)) >= 0 ? d : NULL;
    AUTO dict_t **v = NULL; int n = members(p, USABLE, &v);
    for (int k = 0; k < n && pvalid(p); k++) if ((*i = card(v[k], head, cnt)) >= 0) return v[k];
    return NULL;
}

/* ------------------------------------------------------------------ loading */

static char *slurp(const char *path) {
    FILE *f = fopen(path, "rb"); char t[65536]; size_t k; sb_t b = {0};
    if (!f) return NULL;
    while ((k = fread(t, 1, sizeof t, f)) > 0) sb_addn(&b, t, k);
    fclose(f); return sb_done(&b);
}
static int looks_like_dict(const char *path) {
    char t[9] = {0}; FILE *f = fopen(path, "rb");
    if (!f) return 0;
    size_t k = fread(t, 1, 8, f); fclose(f);
    const char *s = k >= 3 && !memcmp(t, "\xEF\xBB\xBF", 3) ? t + 3 : t;
    return !strncmp(s, "#NAME", 5);
}
static void apply_saved(dict_t *d) {
    for (int i = 0; i < E.nsaved; i++) if (!strcmp(E.saved[i].name, d->name)) {
        d->enabled = E.saved[i].enabled; d->active = E.saved[i].active; d->prio = E.saved[i].prio; d->order = E.saved[i].order;
        if (d->order >= E.next_order) E.next_order = d->order + 1;
    }
}
typedef struct { dict_t **fresh; int nfresh, freshcap; char **bad; int nbad, badcap; } scan_t;
static void scan(const char *dir, int depth, scan_t *sc) {
    struct dirent **list; int nl = scandir(dir, &list, NULL, alphasort);
    for (int li = 0; li < nl; li++) {
        AUTO struct dirent *de = list[li];
        if (de->d_name[0] == '.') continue;
        AUTO char *path = NULL; struct stat st;
        if (asprintf(&path, "%s%s%s", dir, dir[strlen(dir) - 1] == '/' ? "" : "/", de->d_name) < 0) abort();
        if (stat(path, &st)) continue;
        if (S_ISDIR(st.st_mode)) { if (depth < 4) scan(path, depth + 1, sc); continue; }
        if (!S_ISREG(st.st_mode) || !looks_like_dict(path)) continue;
        dict_t *d = NULL;
        for (int k = 0; k < E.nall && !d; k++) if (!strcmp(E.all[k]->path, path)) d = E.all[k];
        if (!d) {
            GROW(E.all, E.nall, E.allcap);
            d = E.all[E.nall++] = xalloc(sizeof *d);
            d->path = xstrdup(path); d->enabled = d->active = 1; d->order = E.next_order++;
        }
        int valid = d_valid(d);
        if (!valid || d->mtime != st.st_mtime || d->size != st.st_size) {
            char *buf = slurp(path);
            valid = buf && !dict_parse(d, buf);
            d->mtime = st.st_mtime; d->size = st.st_size;
            if (valid && !d->was) apply_saved(d);
        }
        dict_t *same = valid ? by_name(d->name) : NULL;
        if (same == d) continue;                      /* the same file through another folder */
        if (same) valid = 0;                          /* a second dictionary of the same name */
        if (!valid) { GROW(sc->bad, sc->nbad, sc->badcap); sc->bad[sc->nbad++] = xstrdup(path); continue; }
        d->loaded = 1;
        if (!d->was) { GROW(sc->fresh, sc->nfresh, sc->freshcap); sc->fresh[sc->nfresh++] = d; }
    }
    if (nl > 0) free(list);
}

/* ------------------------------------------------------------------ current pair, recent pairs */

static struct { pair_t *mru; int nmru, mrucap; pair_t *list; int n, listcap; int en_max, dis_max; } SL = {.en_max = 10, .dis_max = 5};
static void mru_touch(pair_t p) {
    int i;
    if (!pvalid(p)) return;
    for (i = 0; i < SL.nmru && !peq(SL.mru[i], p); i++) {}
    if (i == SL.nmru) { GROW(SL.mru, SL.nmru, SL.mrucap); SL.nmru++; }
    memmove(SL.mru + 1, SL.mru, sizeof(pair_t) * i);
    SL.mru[0] = p;
    if (SL.nmru > 32) SL.nmru = 32;
}
static void set_cur(JNIEnv *env, pair_t p) {
    if (peq(p, E.cur)) return;
    E.cur = p; mru_touch(p);
    call(env, E.cb, "OnCurrentLanguageChange", "()V");
}
/* The short list: recent pairs with usable dictionaries, then recent ones without, then the others. */
static void sl_build(void) {
    AUTO pair_t *all = xalloc(sizeof(pair_t) * (E.nall + 1)); int na = upairs(ANY, all), en = 0, dis = 0;
    SL.n = 0;
    for (int pass = 0; pass < 4; pass++) {
        int nsrc = pass % 2 ? na : SL.nmru; const pair_t *src = pass % 2 ? all : SL.mru;
        for (int i = 0; i < nsrc; i++) {
            int use = count(src[i], USABLE) > 0, any = count(src[i], ANY) > 0, k;
            if (!any || use != (pass < 2)) continue;
            if (use ? en >= SL.en_max : dis >= SL.dis_max) continue;
            for (k = 0; k < SL.n && !peq(SL.list[k], src[i]); k++) {}
            if (k < SL.n) continue;
            GROW(SL.list, SL.n, SL.listcap);
            SL.list[SL.n++] = src[i]; use ? en++ : dis++;
        }
    }
}

/* ------------------------------------------------------------------ configuration */

static char *cfg_path(void) {
    const char *dir = EMPTY(E.cfg) ? E.data : E.cfg; char *p = NULL;
    if (EMPTY(dir)) return NULL;
    if (asprintf(&p, "%s%sLingvoEngine.cfg", dir, dir[strlen(dir) - 1] == '/' ? "" : "/") < 0) abort();
    return p;
}
static void cfg_load(void) {
    AUTO char *path = cfg_path(); AUTO char *buf = path ? slurp(path) : NULL;
    if (!buf) return;
    for (int i = 0; i < E.nsaved; i++) free(E.saved[i].name);
    E.nsaved = 0; E.noff = 0; SL.nmru = 0;
    for (char *s = strtok(buf, "\n"); s; s = strtok(NULL, "\n")) {
        int a, b, c, d, n = 0;
        if (sscanf(s, "pair %d %d", &a, &b) == 2) E.cur = (pair_t){a, b};
        else if (sscanf(s, "off %d", &a) == 1) { GROW(E.off, E.noff, E.offcap); E.off[E.noff++] = a; }
        else if (sscanf(s, "mru %d %d", &a, &b) == 2) mru_touch((pair_t){a, b});
        else if (sscanf(s, "limits %d %d", &a, &b) == 2) { SL.en_max = a; SL.dis_max = b; }
        else if (sscanf(s, "dict %d %d %d %d\t%n", &a, &b, &c, &d, &n) == 4 && n) {
            GROW(E.saved, E.nsaved, E.savedcap);
            E.saved[E.nsaved++] = (dset_t){xstrdup(s + n), a, b, c, d};
        }
    }
    for (int i = 0; i < E.nall; i++) if (d_valid(E.all[i])) apply_saved(E.all[i]);
    touch();
}
static int cfg_save(void) {
    AUTO char *path = cfg_path(); FILE *f = path ? fopen(path, "w") : NULL;
    if (!f) return -1;
    fprintf(f, "pair %d %d\nlimits %d %d\n", E.cur.h, E.cur.c, SL.en_max, SL.dis_max);
    for (int i = 0; i < E.noff; i++) fprintf(f, "off %d\n", E.off[i]);
    for (int i = SL.nmru - 1; i >= 0; i--) fprintf(f, "mru %d %d\n", SL.mru[i].h, SL.mru[i].c);
    for (int i = 0; i < E.nall; i++) {
        dict_t *d = E.all[i];
        if (d_valid(d)) fprintf(f, "dict %d %d %d %d\t%s\n", d->enabled, d->active, d->prio, d->order, d->name);
    }
    for (int i = 0; i < E.nsaved; i++) {
        int k;
        for (k = 0; k < E.nall && (!d_valid(E.all[k]) || strcmp(E.all[k]->name, E.saved[i].name)); k++) {}
        if (k == E.nall) fprintf(f, "dict %d %d %d %d\t%s\n", E.saved[i].enabled, E.saved[i].active, E.saved[i].prio, E.saved[i].order, E.saved[i].name);
    }
    return fclose(f) ? -1 : 0;
}

/* ------------------------------------------------------------------ word list, lookups, suggestions */

/* The window word list: headings of the current pair that begin with the search string. */
static struct { char *search; char **items; int n, buf, sel, gen, built; pair_t p; } WL = {.buf = 100, .sel = -1};
static void wl_sync(void) {
    if (WL.built && WL.gen == E.gen && peq(WL.p, E.cur)) return;
    strs_free(WL.items, WL.n);
    WL.items = NULL; WL.n = 0; WL.sel = -1; WL.p = E.cur; WL.gen = E.gen; WL.built = 1;
    if (!WL.search) return;
    AUTO char *k = fold(WL.search); AUTO const ent_t **v = NULL;
    WL.n = gather(E.cur, k, WL.buf, &v);
    WL.items = xalloc(sizeof(char *) * (WL.n + 1));
    for (int i = 0; i < WL.n; i++) {
        WL.items[i] = xstrdup(v[i]->head);
        if (WL.sel < 0 && !strcmp(v[i]->key, k)) WL.sel = i;
    }
    if (WL.sel < 0 && WL.n) WL.sel = 0;
}

/* card entries found by a lookup */
typedef struct { char *head; pair_t p; } ce_t;
typedef struct { ce_t *v; int n, cap; } ces_t;
static void ces_add(ces_t *c, const char *head, pair_t p) {
    for (int i = 0; i < c->n; i++) if (peq(c->v[i].p, p) && !strcmp(c->v[i].head, head)) return;
    GROW(c->v, c->n, c->cap);
    c->v[c->n++] = (ce_t){xstrdup(head), p};
}
static void ces_free(ces_t *c) { for (int i = 0; i < c->n; i++) free(c->v[i].head); free(c->v); c->v = NULL; c->n = c->cap = 0; }
static jobjectArray ces_array(JNIEnv *env, const ces_t *c) {
    jclass k = JE->FindClass(env, PK "CCardEntry"); jobjectArray a = JE->NewObjectArray(env, c->n, k, NULL);
    JE->DeleteLocalRef(env, k);
    for (int i = 0; i < c->n; i++) { jobject o = mk_cent(env, c->v[i].head, c->v[i].p); JE->SetObjectArrayElement(env, a, i, o); JE->DeleteLocalRef(env, o); }
    return a;
}
/* TTranslationResult codes */
enum { TR_NotTranslated, TR_NoDictionaries, TR_NoInstalledDictionaries, TR_NoLicensedDictionaries,
       TR_NoActiveDictionaries, TR_Translated, TR_Suggested, TR_SeveralTranslations };
/* why p cannot be looked up, or 0 when it can */
static int pair_state(pair_t p) {
    if (!count((pair_t){0, 0}, ANY)) return TR_NoDictionaries;
    if (!pvalid(p) || !count(p, ANY)) return TR_NoInstalledDictionaries;
    if (!count(p, USABLE)) return TR_NoActiveDictionaries;
    return 0;
}
/* headings equal to text (case-insensitively) in the usable dictionaries of p */
static int exact(pair_t p, const char *text, ces_t *out) {
    AUTO dict_t **v = NULL; int n = members(p, USABLE, &v), before = out->n;
    AUTO char *k = fold(text);
    for (int i = 0; i < n && pvalid(p); i++) {
        for (int j = lower_bound(v[i], k); j < v[i]->n && !strcmp(v[i]->e[j].key, k); j++) ces_add(out, v[i]->e[j].head, p);
    }
    return out->n - before;
}
static void prefixes(pair_t p, const char *text, ces_t *out, int max) {
    AUTO char *k = fold(text); AUTO const ent_t **v = NULL; int n = gather(p, k, max, &v);
    for (int i = 0; i < n; i++) ces_add(out, v[i]->head, p);
}
static int lev(const unsigned *a, int na, const unsigned *b, int nb) {
    int row[65];
    for (int j = 0; j <= nb; j++) row[j] = j;
    for (int i = 1; i <= na; i++) {
        int diag = row[0]; row[0] = i;
        for (int j = 1; j <= nb; j++) {
            int up = row[j], v = diag + (a[i - 1] != b[j - 1]);
            if (up + 1 < v) v = up + 1;
            if (row[j - 1] + 1 < v) v = row[j - 1] + 1;
            diag = up; row[j] = v;
        }
    }
    return row[nb];
}
static int cps(const char *s, unsigned *out) { int n = 0; while (*s && n < 64) out[n++] = u8get(&s); return n; }
typedef struct { int dist; const ent_t *e; } cand_t;
static int cand_cmp(const void *x, const void *y) {
    const cand_t *a = x, *b = y;
    return a->dist != b->dist ? a->dist - b->dist : ent_ptr_cmp(&a->e, &b->e);
}
/* headings of p within one (short words) or two edits of text, nearest first */
static void suggest(pair_t p, const char *text, ces_t *out, int max) {
    AUTO char *k = fold(text); unsigned a[64], b[64]; int na = cps(k, a), thr = na <= 4 ? 1 : 2, nc = 0, cc = 0;
    AUTO dict_t **v = NULL; int nv = members(p, USABLE, &v);
    AUTO cand_t *c = NULL;
    if (!na || !pvalid(p)) return;
    for (int i = 0; i < nv; i++) for (int j = 0; j < v[i]->n; j++) {
        if (j && !strcmp(v[i]->e[j].head, v[i]->e[j - 1].head)) continue;
        int nb = cps(v[i]->e[j].key, b);
        if (abs(nb - na) > thr) continue;
        int d = lev(a, na, b, nb);
        if (d > thr) continue;
        GROW(c, nc, cc); c[nc++] = (cand_t){d, &v[i]->e[j]};
    }
    if (nc) qsort(c, nc, sizeof *c, cand_cmp);
    for (int i = 0; i < nc && out->n < max; i++) ces_add(out, c[i].e->head, p);
}
#define F_PREFIX 1
#define F_SUGGEST 2
#define F_DETECT 4
/* A lookup of text in p as GetCards does it; *found is the pair the cards were found in (it
   differs from p when the direction was detected). */
static int lookup(const char *text, pair_t p, int flags, ces_t *out, pair_t *found) {
    int st = pair_state(p);
    *found = p;
    if (st == TR_NoDictionaries || EMPTY(text)) return st ? st : TR_NotTranslated;
    if (!st) exact(p, text, out);
    if (!out->n && (flags & F_DETECT)) {
        AUTO pair_t *ps = xalloc(sizeof(pair_t) * (E.nall + 2)); int np = upairs(USABLE, ps + 1);
        ps[0] = pinv(p);                              /* the inverted pair first, then the others */
        for (int i = 0; i <= np && !out->n; i++)
            if (pvalid(ps[i]) && !peq(ps[i], p) && (!i || !peq(ps[i], ps[0])) && exact(ps[i], text, out)) *found = ps[i];
    }
    if (!pair_state(*found) && (flags & F_PREFIX)) prefixes(*found, text, out, 20);
    if (out->n) return TR_Translated;
    if (!st && (flags & F_SUGGEST)) { suggest(p, text, out, 10); if (out->n) return TR_Suggested; }
    return st ? st : TR_NotTranslated;
}

/* ------------------------------------------------------------------ JNI names */

#define PST_(a, b) a##b
#define PST(a, b) PST_(a, b)
#define JNI(ret, cls, m) JNIEXPORT ret JNICALL PST(cls, PST(_, m))
#define OV(m, sig) PST(m, PST(__, sig))           /* overloaded natives carry their signature */
#define NS Java_com_mitavik_mobile_android_lingvo_engine_
#define NI Java_com_mitavik_mobile_android_lingvo_engine_internal_
#define SLP Lcom_mitavik_mobile_android_lingvo_engine_internal_CSimpleLangPair_2
#define SHE Lcom_mitavik_mobile_android_lingvo_engine_internal_CSimpleHistoryEntry_2
#define STR Ljava_lang_String_2
#define C_ENG PST(NI, CLingvoEngine_00024ILingvoEngineNative)
#define C_DS PST(NI, CDictionaries_00024IDictionariesNative)
#define C_D PST(NI, CDictionary_00024IDictionaryNative)
#define C_G PST(NI, CDictionariesGroup_00024IDictionariesGroupNative)
#define C_ST PST(NI, CDictionaryState_00024IDictionaryStateNative)
#define C_GS PST(NI, CGroupStatistics_00024IGroupStatisticsNative)
#define C_WL PST(NI, CDictionariesWordList_00024IDictionariesWordListNative)
#define C_TR PST(NI, CTranslator_00024ITranslatorNative)
#define C_DOC PST(NI, CCardDocument_00024ICardDocumentNative)
#define C_CD PST(NI, CCardData_00024ICardDataNative)
#define C_CB PST(NI, CCardBlock_00024ICardBlockNative)
#define C_CW PST(NI, CCardWord_00024ICardWordNative)
#define C_H PST(NI, CHistory_00024IHistoryNative)
#define C_SL PST(NI, CShortLangsList_00024IShortLangsListNative)
#define C_LW PST(NI, CLanguageWordsArray_00024ILanguageWordsArrayNative)
#define C_LP PST(NI, CLanguagePairNativeSupport)
#define C_LM PST(NI, CLicenseManager_00024ILicenseManagerNative)
#define C_SN PST(NI, CSerialNumber_00024ISerialNumberNative)
#define C_SND PST(NI, CSoundEngine_00024CSoundEngineNative)
#define C_OBJ PST(NI, IObject)
#define C_LANGID PST(NS, LANGID)

/* ------------------------------------------------------------------ objects released through IObject */

enum { K_DOC = 1, K_WORDS };
typedef struct { int kind; } obj_t;
typedef struct { char *text; int attrs, prev_attrs, lang, margin, bgoff; } blk_t;
typedef struct { char *text; int block; } wrd_t;
typedef struct cdata { blk_t *b; int nb, bcap; wrd_t *w; int nw, wcap, given; struct cdata *older; } cdata_t;
typedef struct {
    obj_t o; int shared;
    char *name, *dname; pair_t p; int full, maxlen, used;
    dict_t **ds; char **heads; int nds, idx;
    cdata_t *cd;            /* content of the selected article; older ones handed out live as long as the document */
} doc_t;
typedef struct { char *t; int lang, sp; } lw_t;
typedef struct { obj_t o; pair_t main; lw_t *w; int n, cap; } words_t;

static doc_t SHARED = {.o = {K_DOC}, .shared = 1, .full = 1, .maxlen = -1, .used = 1};
static void cdata_free(cdata_t *c, int chain) {
    while (c) {
        cdata_t *o = chain ? c->older : NULL;
        for (int i = 0; i < c->nb; i++) free(c->b[i].text);
        for (int i = 0; i < c->nw; i++) free(c->w[i].text);
        free(c->b); free(c->w); free(c); c = o;
    }
}
static void doc_found_free(doc_t *d) { strs_free(d->heads, d->nds); free(d->ds); d->heads = NULL; d->ds = NULL; d->nds = d->idx = 0; }
static void words_clear(words_t *w) { for (int i = 0; i < w->n; i++) free(w->w[i].t); w->n = 0; }

JNI(void, C_OBJ, JavaObjectReleased)(A, jlong h) {
    LOCK;
    obj_t *o = P(obj_t, h);
    if (!o) return;
    if (o->kind == K_DOC && !((doc_t *)o)->shared) {
        doc_t *d = (doc_t *)o;
        doc_found_free(d); cdata_free(d->cd, 1); free(d->name); free(d->dname); free(d);
    } else if (o->kind == K_WORDS) {
        words_t *w = (words_t *)o;
        words_clear(w); free(w->w); free(w);
    }
}

/* ------------------------------------------------------------------ engine */

static struct { jobject cb, progress; char **morph; int nmorph; } TR;
static struct { hent_t *v; int n, cap, cur, inwl, max; pair_t lp; jobject cb; } HI = {.cur = -1, .max = 100};
static void hist_clear(void) { for (int i = 0; i < HI.n; i++) hent_free(&HI.v[i]); HI.n = 0; HI.cur = -1; HI.inwl = 0; }

JNI(jboolean, C_ENG, Initialize)(A, jobject context, jstring data, jstring config) {
    LOCK;
    free(E.data); free(E.cfg);
    E.data = cstr(env, data); E.cfg = cstr(env, config); E.init = 1;
    return JNI_TRUE;
}
JNI(void, C_ENG, Deinitialize)(A) {
    LOCK;
    for (int i = 0; i < E.nall; i++) E.all[i]->loaded = 0;
    touch(); hist_clear();
    free(WL.search); WL.search = NULL; WL.built = 0;
    set_ref(env, &E.cb, NULL); set_ref(env, &TR.cb, NULL); set_ref(env, &TR.progress, NULL); set_ref(env, &HI.cb, NULL);
    E.cur = (pair_t){0, 0}; E.init = 0;
}
JNI(jlong, C_ENG, GetEngineObject)(A) {
    LOCK;
    if (!E.init) { throwx(env, "The engine is not initialized"); return 0; }
    return H(&E);
}
JNI(void, C_ENG, Reset)(A, jlong h) {
    LOCK;
    free(WL.search); WL.search = NULL; WL.built = 0;
    hist_clear(); E.noff = 0; E.cur = (pair_t){0, 0}; touch();
}
JNI(void, C_ENG, LoadConfiguration)(A, jlong h) { LOCK; cfg_load(); }
JNI(void, C_ENG, SaveConfiguration)(A, jlong h) { LOCK; if (cfg_save()) throwx(env, "Cannot write the engine configuration"); }
JNI(jlong, C_ENG, Dictionaries)(A, jlong h) { return H(&E); }
JNI(jlong, C_ENG, Translator)(A, jlong h) { return H(&TR); }
JNI(jlong, C_ENG, WindowWordList)(A, jlong h) { return H(&WL); }
JNI(jlong, C_ENG, History)(A, jlong h) { return H(&HI); }
JNI(jlong, C_ENG, ShortLangsList)(A, jlong h) { return H(&SL); }
JNI(jlong, C_ENG, SharedCardDocument)(A, jlong h) { return H(&SHARED); }
JNI(jlong, C_ENG, CreateCardDocument)(A, jlong h) {
    doc_t *d = xalloc(sizeof *d);
    d->o.kind = K_DOC; d->full = 1; d->maxlen = -1; d->used = 1;
    return H(d);
}
JNI(jlong, C_ENG, CreateLanguageWords)(A, jlong h) { words_t *w = xalloc(sizeof *w); w->o.kind = K_WORDS; return H(w); }

/* ------------------------------------------------------------------ dictionaries list */

JNI(void, C_DS, SetCallback)(A, jlong h, jobject cb) { LOCK; set_ref(env, &E.cb, cb); }
JNI(void, C_DS, LoadConfiguration)(A, jlong h) { LOCK; cfg_load(); }
JNI(void, C_DS, SaveConfiguration)(A, jlong h) { LOCK; if (cfg_save()) throwx(env, "Cannot write the engine configuration"); }
JNI(void, C_DS, LoadFromFolders)(A, jlong h, jobjectArray folders) {
    LOCK;
    int nf; char **f = jstrs(env, folders, &nf); scan_t sc = {0};
    for (int i = 0; i < E.nall; i++) { E.all[i]->was = E.all[i]->loaded; E.all[i]->loaded = 0; }
    for (int i = 0; i < nf; i++) if (!EMPTY(f[i])) scan(f[i], 0, &sc);
    strs_free(f, nf); touch();
    if ((sc.nfresh || sc.nbad) && E.cb) {
        jobject dl = new_list(env), bl = new_list(env);
        for (int i = 0; i < sc.nfresh && dl; i++) list_add(env, dl, jnew(env, IN "CDictionary", "(J)V", H(sc.fresh[i])));
        for (int i = 0; i < sc.nbad && bl; i++) list_add(env, bl, jstr(env, sc.bad[i]));
        call(env, E.cb, "ShowInstallationResults", "(Ljava/util/ArrayList;Ljava/util/ArrayList;)V", dl, bl);
    }
    free(sc.fresh); strs_free(sc.bad, sc.nbad);
}
JNI(void, C_DS, EnableLanguage)(A, jlong h, jint id, jboolean on) {
    LOCK;
    int i;
    for (i = 0; i < E.noff && E.off[i] != id; i++) {}
    if (on && i < E.noff) E.off[i] = E.off[--E.noff];
    if (!on && i == E.noff) { GROW(E.off, E.noff, E.offcap); E.off[E.noff++] = id; }
    touch();
}
JNI(jboolean, C_DS, IsLanguageEnabled)(A, jlong h, jint id) { LOCK; return lang_on(id); }
JNI(jboolean, C_DS, HasLanguagePair)(A, jlong h, jobject p) { LOCK; pair_t q = jpair(env, p); return pvalid(q) && count(q, ANY) > 0; }
static int pairs_count(int mode) { return upairs(mode, NULL); }
static jboolean pairs_fill(JNIEnv *env, int mode, jobjectArray a) {
    AUTO pair_t *v = xalloc(sizeof(pair_t) * (E.nall + 1)); int n = upairs(mode, v); return fill_pairs(env, a, v, n);
}
JNI(jint, C_DS, GetAllLanguagesCount)(A, jlong h) { LOCK; return pairs_count(ANY); }
JNI(jboolean, C_DS, GetAllLanguages)(A, jlong h, jobjectArray a) { LOCK; return pairs_fill(env, ANY, a); }
JNI(jint, C_DS, GetEnabledLanguagesCount)(A, jlong h) { LOCK; return pairs_count(ENABLED); }
JNI(jboolean, C_DS, GetEnabledLanguages)(A, jlong h, jobjectArray a) { LOCK; return pairs_fill(env, ENABLED, a); }
JNI(jint, C_DS, GetActiveLanguagesCount)(A, jlong h) { LOCK; return pairs_count(USABLE); }
JNI(jboolean, C_DS, GetActiveLanguages)(A, jlong h, jobjectArray a) { LOCK; return pairs_fill(env, USABLE, a); }
JNI(jobject, C_DS, GetCurrentLanguagePair)(A, jlong h) { LOCK; return slp(env, E.cur); }
JNI(jboolean, C_DS, SetCurrentLanguagePair)(A, jlong h, jobject p) {
    LOCK;
    pair_t q = jpair(env, p);
    if (!pvalid(q)) return JNI_FALSE;
    set_cur(env, q);
    return JNI_TRUE;
}
JNI(jboolean, C_DS, SetDefaultActiveLanguagePair)(A, jlong h) {
    LOCK;
    AUTO pair_t *v = xalloc(sizeof(pair_t) * (E.nall + 1)); int n = upairs(USABLE, v);
    if (pvalid(E.cur) && count(E.cur, USABLE)) return JNI_TRUE;
    for (int i = 0; i < SL.nmru; i++) if (count(SL.mru[i], USABLE)) { set_cur(env, SL.mru[i]); return JNI_TRUE; }
    if (!n) return JNI_FALSE;
    set_cur(env, v[0]);
    return JNI_TRUE;
}
JNI(jboolean, C_DS, IsCurrentLanguageEnabled)(A, jlong h) { LOCK; return pvalid(E.cur) && count(E.cur, ENABLED) > 0; }
/* the enabled pair with the given language on one side, the one closest to p first */
static pair_t best_pair(pair_t p, int lang, int headings) {
    AUTO pair_t *v = xalloc(sizeof(pair_t) * (E.nall + 1)); int n = upairs(ENABLED, v); pair_t r = {0, 0};
    for (int i = 0; i < n; i++) {
        if ((headings ? v[i].h : v[i].c) != lang) continue;
        if (peq(v[i], p) || (headings ? v[i].c == p.c : v[i].h == p.h)) return v[i];
        if (!pvalid(r)) r = v[i];
    }
    return r;
}
JNI(jobject, C_DS, GetBestEnabledLanguagePairByHeadingsLanguage)(A, jlong h, jobject p, jint id) { LOCK; return slp(env, best_pair(jpair(env, p), id, 1)); }
JNI(jobject, C_DS, GetBestEnabledLanguagePairByContentsLanguage)(A, jlong h, jobject p, jint id) { LOCK; return slp(env, best_pair(jpair(env, p), id, 0)); }
/* headings languages of enabled pairs, or (for_h != 0) their contents languages for headings language for_h */
static int langs(int for_h, int *out) {
    AUTO pair_t *v = xalloc(sizeof(pair_t) * (E.nall + 1)); int n = upairs(ENABLED, v), k = 0;
    for (int i = 0; i < n; i++) {
        int id = for_h ? v[i].c : v[i].h, j;
        if (for_h && v[i].h != for_h) continue;
        for (j = 0; j < k && out[j] != id; j++) {}
        if (j == k) out[k++] = id;
    }
    return k;
}
static jboolean fill_ints(JNIEnv *env, jintArray a, const int *v, int n) {
    int len = a ? JE->GetArrayLength(env, a) : 0;
    JE->SetIntArrayRegion(env, a, 0, len < n ? len : n, v);
    return n >= len;
}
JNI(jint, C_DS, GetEnabledHeadingsLanguagesCount)(A, jlong h) { LOCK; AUTO int *v = xalloc(sizeof(int) * (E.nall + 1)); return langs(0, v); }
JNI(jboolean, C_DS, GetEnabledHeadingsLanguages)(A, jlong h, jintArray a) {
    LOCK; AUTO int *v = xalloc(sizeof(int) * (E.nall + 1)); int n = langs(0, v); return fill_ints(env, a, v, n);
}
JNI(jint, C_DS, GetEnabledContentsLanguagesForHeadingsLanguageCount)(A, jlong h, jint id) {
    LOCK; AUTO int *v = xalloc(sizeof(int) * (E.nall + 1)); return id ? langs(id, v) : 0;
}
JNI(jboolean, C_DS, GetEnabledContentsLanguagesForHeadingsLanguage)(A, jlong h, jint id, jintArray a) {
    LOCK; AUTO int *v = xalloc(sizeof(int) * (E.nall + 1)); int n = id ? langs(id, v) : 0; return fill_ints(env, a, v, n);
}
JNI(jlong, C_DS, Group)(A, jlong h, jobject p) { LOCK; return H(group(jpair(env, p))); }
JNI(jboolean, C_DS, OV(HasEnabledDictionaries, J))(A, jlong h) { LOCK; return count((pair_t){0, 0}, ENABLED) > 0; }
JNI(jboolean, C_DS, OV(HasEnabledAndLicensedDictionaries, J))(A, jlong h) { return JNI_FALSE; /* no licences */ }
JNI(jboolean, C_DS, OV(HasEnabledDictionaries, PST(J, SLP)))(A, jlong h, jobject p) {
    LOCK; pair_t q = jpair(env, p); return pvalid(q) && count(q, ENABLED) > 0;
}
JNI(jboolean, C_DS, OV(HasEnabledAndLicensedDictionaries, PST(J, SLP)))(A, jlong h, jobject p) { return JNI_FALSE; /* no licences */ }
JNI(jboolean, C_DS, HasActiveAndEnabledDictionaries)(A, jlong h, jobject p) {
    LOCK; pair_t q = jpair(env, p); return pvalid(q) && count(q, USABLE) > 0;
}
static int names(char ***out) {
    AUTO dict_t **v = NULL; int n = members((pair_t){0, 0}, ANY, &v);
    *out = xalloc(sizeof(char *) * (n + 1));
    for (int i = 0; i < n; i++) (*out)[i] = xstrdup(v[i]->name);
    return n;
}
JNI(jint, C_DS, GetDictionaryNamesCount)(A, jlong h) { LOCK; return count((pair_t){0, 0}, ANY); }
JNI(void, C_DS, GetDictionaryNames)(A, jlong h, jobjectArray a) { LOCK; char **v; int n = names(&v); fill_strs(env, a, v, n); strs_free(v, n); }
JNI(jlong, C_DS, Dictionary)(A, jlong h, jstring name) {
    LOCK;
    AUTO char *s = cstr(env, name); dict_t *d = by_name(s);
    if (!d) throwx(env, "No dictionary named %s", s ? s : "(null)");
    return H(d);
}
JNI(void, C_DS, DeleteDictionaries)(A, jlong h, jobjectArray a) {
    LOCK;
    int n; char **v = jstrs(env, a, &n);
    AUTO pair_t *changed = xalloc(sizeof(pair_t) * (n + 1)); int nc = 0;
    for (int i = 0; i < n; i++) {
        dict_t *d = by_name(v[i]);
        if (!d) continue;
        unlink(d->path); d->loaded = 0; nc = pairs_add(changed, nc, d->p);
    }
    strs_free(v, n); touch();
    for (int i = 0; i < nc; i++) group_changed(env, changed[i]);
}
JNI(jboolean, C_DS, ResetExpirationDate)(A, jlong h) { return JNI_FALSE; /* no licence, no trial to reset */ }
JNI(jboolean, C_DS, CheckAccessToAllDictionaries)(A, jlong h) { return JNI_FALSE; /* no licence */ }
JNI(jstring, C_DS, GetIconCommonNameForNonInstalledDictionary)(A, jlong h, jstring name) { return jstr(env, ""); /* no icons */ }
JNI(jboolean, C_DS, HasDictionary)(A, jlong h, jstring name) { LOCK; AUTO char *s = cstr(env, name); return by_name(s) != NULL; }
/* sound archives named by the loaded dictionaries */
static int used_sounds(char ***out) {
    AUTO dict_t **v = NULL; int n = members((pair_t){0, 0}, ANY, &v), k = 0;
    *out = xalloc(sizeof(char *) * (n + 1));
    for (int i = 0; i < n; i++) {
        int j;
        if (EMPTY(v[i]->sound)) continue;
        for (j = 0; j < k && strcmp((*out)[j], v[i]->sound); j++) {}
        if (j == k) (*out)[k++] = xstrdup(v[i]->sound);
    }
    return k;
}
JNI(jint, C_DS, GetUsedSoundFileNamesCount)(A, jlong h) { LOCK; char **v; int n = used_sounds(&v); strs_free(v, n); return n; }
JNI(jboolean, C_DS, GetUsedSoundFileNames)(A, jlong h, jobjectArray a) {
    LOCK; char **v; int n = used_sounds(&v); jboolean r = fill_strs(env, a, v, n); strs_free(v, n); return r;
}
JNI(void, C_DS, DeleteUnusedSoundFilesFromFolder)(A, jlong h, jstring folder) {
    LOCK;
    AUTO char *dir = cstr(env, folder); char **v; int n = used_sounds(&v);
    DIR *dh = dir ? opendir(dir) : NULL; struct dirent *de;
    while (dh && (de = readdir(dh))) {
        int j; AUTO char *path = NULL; struct stat st;
        if (de->d_name[0] == '.') continue;
        for (j = 0; j < n && strcmp(v[j], de->d_name); j++) {}
        if (j < n || asprintf(&path, "%s/%s", dir, de->d_name) < 0 || stat(path, &st) || !S_ISREG(st.st_mode)) continue;
        unlink(path);
    }
    if (dh) closedir(dh);
    strs_free(v, n);
}
static int sound_users(const char *snd, char ***out) {
    AUTO dict_t **v = NULL; int n = members((pair_t){0, 0}, ANY, &v), k = 0;
    *out = xalloc(sizeof(char *) * (n + 1));
    for (int i = 0; i < n; i++) if (!EMPTY(v[i]->sound) && snd && !strcmp(v[i]->sound, snd)) (*out)[k++] = xstrdup(v[i]->name);
    return k;
}
JNI(jint, C_DS, GetDictionariesBeingUsedSoundFileCount)(A, jlong h, jstring s) {
    LOCK; AUTO char *snd = cstr(env, s); char **v; int n = sound_users(snd, &v); strs_free(v, n); return n;
}
JNI(jboolean, C_DS, GetDictionariesBeingUsedSoundFile)(A, jlong h, jstring s, jobjectArray a) {
    LOCK; AUTO char *snd = cstr(env, s); char **v; int n = sound_users(snd, &v); jboolean r = fill_strs(env, a, v, n); strs_free(v, n); return r;
}

/* ------------------------------------------------------------------ one dictionary (its state has the same handle) */

#define DICT dict_t *d = P(dict_t, h)
JNI(jstring, C_D, Path)(A, jlong h) { LOCK; DICT; return jstr(env, d->path); }
JNI(jstring, C_D, Name)(A, jlong h) { LOCK; DICT; return jstr(env, d->name ? d->name : ""); }
JNI(jstring, C_D, GetAnnotation)(A, jlong h, jint lang) { LOCK; DICT; return jstr(env, d->annot ? d->annot : ""); }
JNI(jobject, C_D, LanguagePair)(A, jlong h) { LOCK; DICT; return slp(env, d->p); }
JNI(jboolean, C_D, IsMitavikDictionary)(A, jlong h) { return JNI_FALSE; /* a plain word list */ }
JNI(jboolean, C_D, IsStaffDictionary)(A, jlong h) { return JNI_FALSE; }
JNI(jstring, C_D, IconPath)(A, jlong h) { return jstr(env, ""); /* no icons */ }
JNI(jstring, C_D, IconCommonName)(A, jlong h) { return jstr(env, ""); }
JNI(jint, C_D, GetIconIndex)(A, jlong h) { return 0; }
JNI(jboolean, C_D, IsEmpty)(A, jlong h) { LOCK; DICT; return d->n == 0; }
JNI(jstring, C_D, SoundArchiveName)(A, jlong h) { LOCK; DICT; return jstr(env, d->sound ? d->sound : ""); }
JNI(jint, C_D, GetWordsCount)(A, jlong h) { LOCK; DICT; return d->nheads; }
JNI(jboolean, C_D, HasLicense)(A, jlong h) { return JNI_FALSE; /* no licence */ }
JNI(jboolean, C_D, IsEnabled)(A, jlong h) { LOCK; DICT; return d_enabled(d); }
JNI(jstring, C_D, GetMorphologyDictionaryFileName)(A, jlong h) {
    LOCK; DICT; const lang_t *l = lang_id(d->p.h); return jstr(env, l ? l->sh : NULL);
}

JNI(jlong, C_ST, Dictionary)(A, jlong h) { return h; }
JNI(jboolean, C_ST, IsActive)(A, jlong h) { LOCK; DICT; return d->active != 0; }
JNI(jint, C_ST, Priority)(A, jlong h) { LOCK; DICT; return d->prio; }
JNI(void, C_ST, SetActive)(A, jlong h, jboolean on) { LOCK; DICT; d->active = on; touch(); group_changed(env, d->p); }
JNI(void, C_ST, SetPriority)(A, jlong h, jint prio) { LOCK; DICT; d->prio = prio; }
JNI(jboolean, C_ST, IsEnabled)(A, jlong h) { LOCK; DICT; return d_enabled(d); }
JNI(jstring, C_ST, Name)(A, jlong h) { LOCK; DICT; return jstr(env, d->name ? d->name : ""); }

/* ------------------------------------------------------------------ the group of a language pair (and its statistics) */

static int group_members(const grp_t *g, dict_t ***v) {
    if (pvalid(g->p)) return members(g->p, ANY, v);
    *v = xalloc(sizeof(dict_t *)); return 0;
}
#define GRP grp_t *g = P(grp_t, h); AUTO dict_t **v = NULL; int n = group_members(g, &v)
static int member(dict_t **v, int n, const char *name) {
    for (int i = 0; i < n; i++) if (name && !strcmp(v[i]->name, name)) return i;
    return -1;
}
/* gives the dictionaries in v the group order they now have in v */
static void reorder(dict_t **v, int n) {
    AUTO int *slots = xalloc(sizeof(int) * (n + 1));
    for (int i = 0; i < n; i++) slots[i] = v[i]->order;
    for (int i = 1; i < n; i++) for (int j = i; j > 0 && slots[j] < slots[j - 1]; j--) { int t = slots[j]; slots[j] = slots[j - 1]; slots[j - 1] = t; }
    for (int i = 0; i < n; i++) v[i]->order = slots[i];
    touch();
}
static void move(dict_t **v, int n, int from, int to) {
    if (from < 0 || from >= n || to < 0 || to >= n || from == to) return;
    dict_t *d = v[from];
    if (from < to) memmove(v + from, v + from + 1, sizeof(*v) * (to - from));
    else memmove(v + to + 1, v + to, sizeof(*v) * (from - to));
    v[to] = d; reorder(v, n);
}
static int mode_count(dict_t **v, int n, int mode) { int k = 0; for (int i = 0; i < n; i++) k += d_ok(v[i], mode); return k; }
static int group_names(dict_t **v, int n, int mode, char ***out) {
    int k = 0; *out = xalloc(sizeof(char *) * (n + 1));
    for (int i = 0; i < n; i++) if (d_ok(v[i], mode)) (*out)[k++] = xstrdup(v[i]->name);
    return k;
}
JNI(jobject, C_G, LanguagePair)(A, jlong h) { LOCK; return slp(env, P(grp_t, h)->p); }
JNI(jint, C_G, Count)(A, jlong h) { LOCK; GRP; return n; }
JNI(jboolean, C_G, IsEmpty)(A, jlong h) { LOCK; GRP; return n == 0; }
JNI(jboolean, C_G, IsEnabled)(A, jlong h) { LOCK; GRP; return mode_count(v, n, ENABLED) > 0; }
JNI(jboolean, C_G, HasDictionaries)(A, jlong h) { LOCK; GRP; return n > 0; }
JNI(jboolean, C_G, HasDictionary)(A, jlong h, jstring name) { LOCK; GRP; AUTO char *s = cstr(env, name); return member(v, n, s) >= 0; }
JNI(jlong, C_G, GetState)(A, jlong h, jint i) {
    LOCK; GRP;
    if (i < 0 || i >= n) { throwx(env, "No dictionary at %d in a group of %d", i, n); return 0; }
    return H(v[i]);
}
JNI(jboolean, C_G, OV(SetDictionaryActive, PST(PST(J, STR), Z)))(A, jlong h, jstring name, jboolean on) {
    LOCK; GRP; AUTO char *s = cstr(env, name); int i = member(v, n, s);
    if (i < 0) return JNI_FALSE;
    v[i]->active = on; touch(); group_changed(env, g->p);
    return JNI_TRUE;
}
JNI(jboolean, C_G, OV(SetDictionaryActive, PST(PST(J_3, STR), Z)))(A, jlong h, jobjectArray a, jboolean on) {
    LOCK; GRP; int k, all = 1; char **s = jstrs(env, a, &k);
    for (int j = 0; j < k; j++) { int i = member(v, n, s[j]); if (i < 0) all = 0; else v[i]->active = on; }
    strs_free(s, k); touch(); group_changed(env, g->p);
    return all;
}
JNI(jboolean, C_G, SetAllDictionariesActive)(A, jlong h, jboolean on) {
    LOCK; GRP;
    for (int i = 0; i < n; i++) v[i]->active = on;
    touch(); group_changed(env, g->p);
    return n > 0;
}
JNI(jboolean, C_G, IsDictionaryActive)(A, jlong h, jstring name) { LOCK; GRP; AUTO char *s = cstr(env, name); int i = member(v, n, s); return i >= 0 && v[i]->active; }
JNI(void, C_G, OV(MoveDictionary, JII))(A, jlong h, jint from, jint to) { LOCK; GRP; move(v, n, from, to); group_changed(env, g->p); }
/* puts the left dictionary just before the right one */
JNI(void, C_G, OV(MoveDictionary, PST(PST(J, STR), STR)))(A, jlong h, jstring left, jstring right) {
    LOCK; GRP; AUTO char *l = cstr(env, left); AUTO char *r = cstr(env, right);
    int from = member(v, n, l), to = member(v, n, r);
    if (from < 0 || to < 0) return;
    move(v, n, from, from < to ? to - 1 : to); group_changed(env, g->p);
}
/* a removed dictionary is unloaded (its file stays); the next LoadFromFolders finds it again */
JNI(jboolean, C_G, RemoveDictionary)(A, jlong h, jstring name) {
    LOCK; GRP; AUTO char *s = cstr(env, name); int i = member(v, n, s);
    if (i < 0) return JNI_FALSE;
    v[i]->loaded = 0; touch(); group_changed(env, g->p);
    return JNI_TRUE;
}
JNI(jboolean, C_G, RemoveDictionaries)(A, jlong h, jobjectArray a) {
    LOCK; GRP; int k, all = 1; char **s = jstrs(env, a, &k);
    for (int j = 0; j < k; j++) { int i = member(v, n, s[j]); if (i < 0) all = 0; else v[i]->loaded = 0; }
    strs_free(s, k); touch(); group_changed(env, g->p);
    return all;
}
JNI(jboolean, C_G, RemoveAllDictionaries)(A, jlong h) {
    LOCK; GRP;
    for (int i = 0; i < n; i++) v[i]->loaded = 0;
    touch(); group_changed(env, g->p);
    return n > 0;
}
JNI(jboolean, C_G, Enable)(A, jlong h, jboolean on) {
    LOCK; GRP;
    for (int i = 0; i < n; i++) v[i]->enabled = on;
    touch(); group_changed(env, g->p);
    return n > 0;
}
JNI(jboolean, C_G, IsDictionaryEnable)(A, jlong h, jstring name) { LOCK; GRP; AUTO char *s = cstr(env, name); int i = member(v, n, s); return i >= 0 && d_enabled(v[i]); }
JNI(jlong, C_G, Statistics)(A, jlong h) { return h; }
static int prio_asc(const void *a, const void *b) {
    const dict_t *x = *(dict_t *const *)a, *y = *(dict_t *const *)b; return x->prio != y->prio ? x->prio - y->prio : x->order - y->order;
}
static int prio_desc(const void *a, const void *b) {
    const dict_t *x = *(dict_t *const *)a, *y = *(dict_t *const *)b; return x->prio != y->prio ? y->prio - x->prio : x->order - y->order;
}
JNI(void, C_G, SortByPriority)(A, jlong h, jboolean asc) {
    LOCK; GRP;
    qsort(v, n, sizeof *v, asc ? prio_asc : prio_desc);
    reorder(v, n); group_changed(env, g->p);
}
JNI(jint, C_G, GetAllDictionaryNamesCount)(A, jlong h) { LOCK; GRP; return n; }
JNI(jboolean, C_G, GetAllDictionaryNames)(A, jlong h, jobjectArray a) {
    LOCK; GRP; char **s; int k = group_names(v, n, ANY, &s); jboolean r = fill_strs(env, a, s, k); strs_free(s, k); return r;
}
JNI(jint, C_G, GetEnabledDictionaryNamesCount)(A, jlong h) { LOCK; GRP; return mode_count(v, n, ENABLED); }
JNI(jboolean, C_G, GetEnabledDictionaryNames)(A, jlong h, jobjectArray a) {
    LOCK; GRP; char **s; int k = group_names(v, n, ENABLED, &s); jboolean r = fill_strs(env, a, s, k); strs_free(s, k); return r;
}
JNI(jboolean, C_G, SetTheOnlyDictionaryActive)(A, jlong h, jstring name) {
    LOCK; GRP; AUTO char *s = cstr(env, name); int i = member(v, n, s);
    if (i < 0) return JNI_FALSE;
    for (int j = 0; j < n; j++) v[j]->active = j == i;
    touch(); group_changed(env, g->p);
    return JNI_TRUE;
}
JNI(jboolean, C_G, HasEnabledDictionaries)(A, jlong h) { LOCK; GRP; return mode_count(v, n, ENABLED) > 0; }
JNI(jboolean, C_G, HasEnabledAndLicensedDictionaries)(A, jlong h) { return JNI_FALSE; /* no licences */ }
JNI(jboolean, C_G, HasActiveAndEnabledDictionaries)(A, jlong h) { LOCK; GRP; return mode_count(v, n, USABLE) > 0; }

JNI(jint, C_GS, TotalCount)(A, jlong h) { LOCK; GRP; return n; }
JNI(jint, C_GS, EnabledCount)(A, jlong h) { LOCK; GRP; return mode_count(v, n, ENABLED); }
JNI(jint, C_GS, LicensedCount)(A, jlong h) { return 0; /* no licences */ }
JNI(jint, C_GS, ActiveCount)(A, jlong h) { LOCK; GRP; return mode_count(v, n, USABLE); }

/* ------------------------------------------------------------------ window word list */

JNI(jboolean, C_WL, OV(SetBufferedItemCount, J))(A, jlong h) { LOCK; WL.buf = 100; WL.built = 0; return JNI_TRUE; }
JNI(jboolean, C_WL, OV(SetBufferedItemCount, JI))(A, jlong h, jint n) {
    LOCK;
    if (n <= 0) return JNI_FALSE;
    WL.buf = n; WL.built = 0;
    return JNI_TRUE;
}
JNI(jint, C_WL, Count)(A, jlong h) { LOCK; wl_sync(); return WL.n; }
JNI(jboolean, C_WL, IsEmpty)(A, jlong h) { LOCK; wl_sync(); return WL.n == 0; }
JNI(jboolean, C_WL, IsCountKnown)(A, jlong h) { return JNI_TRUE; }
JNI(jstring, C_WL, Item)(A, jlong h, jint i) { LOCK; wl_sync(); return i >= 0 && i < WL.n ? jstr(env, WL.items[i]) : NULL; }
JNI(jstring, C_WL, SearchString)(A, jlong h) { LOCK; return jstr(env, WL.search ? WL.search : ""); }
JNI(jint, C_WL, BufferedItemCount)(A, jlong h) { LOCK; return WL.buf; }
JNI(jboolean, C_WL, SetSearchString)(A, jlong h, jstring s) {
    LOCK;
    free(WL.search); WL.search = cstr(env, s); WL.built = 0;
    return JNI_TRUE;
}
JNI(jobject, C_WL, Direction)(A, jlong h) { LOCK; return slp(env, E.cur); }
JNI(jint, C_WL, Language)(A, jlong h) { LOCK; return E.cur.h; }
JNI(jstring, C_WL, GetSelectedWord)(A, jlong h) { LOCK; wl_sync(); return jstr(env, WL.sel >= 0 ? WL.items[WL.sel] : ""); }
JNI(jint, C_WL, GetSelectedIndex)(A, jlong h) { LOCK; wl_sync(); return WL.sel; }
JNI(jboolean, C_WL, SelectItem)(A, jlong h, jint i) {
    LOCK; wl_sync();
    if (i < 0 || i >= WL.n) return JNI_FALSE;
    WL.sel = i;
    return JNI_TRUE;
}

/* ------------------------------------------------------------------ translator */

/* Shows the cards of text through the translation callback: one card opens, several are listed. */
static int translate_text(JNIEnv *env, const char *text, pair_t p, const char *dict) {
    ces_t c = {0}; pair_t found = p; dict_t *d = EMPTY(dict) ? NULL : by_name(dict); int i;
    if (d) { if ((i = card(d, text, NULL)) >= 0) ces_add(&c, d->e[i].head, d->p); }
    else lookup(text, p, F_DETECT, &c, &found);
    int n = c.n;
    if (n == 1) {
        jstring s = jstr(env, c.v[0].head), f = jstr(env, ""); jobject l = clp(env, c.v[0].p);
        call(env, TR.cb, "CreateCard", "(" JSTR JPAIR JSTR "Z)Z", s, l, f, JNI_FALSE);
    } else if (n > 1) {
        jobjectArray a = ces_array(env, &c); jobject l = clp(env, c.v[0].p); jstring s = jstr(env, text);
        call(env, TR.cb, "ShowTranslationResults", "([L" PK "CCardEntry;" JPAIR JSTR "Z)V", a, l, s, JNI_FALSE);
    }
    if (n && !peq(c.v[0].p, E.cur)) set_cur(env, c.v[0].p);
    ces_free(&c);
    return n > 0;
}
/* Shows the headings near text through the callback (the text's own card when it has one and force is off). */
static int show_suggest(JNIEnv *env, const char *text, pair_t p, int force) {
    ces_t c = {0}; int st = pair_state(p), r;
    if (st) return st;
    if (!force && exact(p, text ? text : "", &c)) { ces_free(&c); return translate_text(env, text, p, NULL) ? TR_Translated : TR_NotTranslated; }
    suggest(p, text ? text : "", &c, 10);
    r = c.n ? TR_Suggested : TR_NotTranslated;
    if (c.n) {
        AUTO char **v = xalloc(sizeof(char *) * c.n);
        for (int i = 0; i < c.n; i++) v[i] = c.v[i].head;
        jobjectArray a = str_array(env, v, c.n); jobject l = clp(env, p); jstring s = jstr(env, text);
        call(env, TR.cb, "ShowSuggestResults", "([" JSTR JPAIR JSTR ")V", a, l, s);
    }
    ces_free(&c);
    return r;
}
static int can_translate(const char *text, pair_t p) { return !EMPTY(text) && !pair_state(p); }

JNI(jboolean, C_TR, CanTranslateEditLine)(A, jlong h) { LOCK; return can_translate(WL.search, E.cur); }
JNI(jboolean, C_TR, CanShowSuggestEditLine)(A, jlong h) { LOCK; return can_translate(WL.search, E.cur); }
JNI(void, C_TR, SetCallback)(A, jlong h, jobject cb, jobject progress) { LOCK; set_ref(env, &TR.cb, cb); set_ref(env, &TR.progress, progress); }
JNI(jboolean, C_TR, TranslateEditLine)(A, jlong h) { LOCK; return !EMPTY(WL.search) && translate_text(env, WL.search, E.cur, NULL); }
JNI(jint, C_TR, ShowSuggestEditLine)(A, jlong h) { LOCK; return show_suggest(env, WL.search, E.cur, 0); }
/* moves the current pair to the one where the search string fits best (a heading, else a prefix) */
JNI(jboolean, C_TR, SetBestDirectionForEditLine)(A, jlong h) {
    LOCK;
    AUTO char *k = fold(WL.search ? WL.search : "");
    AUTO pair_t *ps = xalloc(sizeof(pair_t) * (E.nall + 2)); int n = 2, best = -1, score = 0;
    ps[0] = E.cur; ps[1] = pinv(E.cur);
    n += upairs(USABLE, ps + 2);
    for (int i = 0; i < n; i++) {
        AUTO const ent_t **v = NULL;
        if (!pvalid(ps[i]) || !gather(ps[i], k, 1, &v)) continue;
        int sc = strcmp(v[0]->key, k) ? 1 : 2;
        if (sc > score) { score = sc; best = i; }
    }
    if (best < 0) return JNI_FALSE;
    set_cur(env, ps[best]);
    return JNI_TRUE;
}
/* The #FORMS lines of word in the loaded dictionaries whose headings are in lang: *out[i] is a lexem,
   its part of speech and its forms; *out is malloc'ed. */
static int paradigms(const char *word, int lang, const char *const ***out) {
    AUTO char *k = fold(word); const char *const **r = NULL; int n = 0, cap = 0;
    for (int i = 0; i < E.nall; i++) {
        const dict_t *d = E.all[i];
        if (!d->loaded || conv(d->p.h, 1) != conv(lang, 1)) continue;
        for (int j = 0; j < d->nforms; j++) {
            AUTO char *f = fold(d->forms[3 * j]);
            if (!strcmp(f, k)) { GROW(r, n, cap); r[n++] = d->forms + 3 * j; }
        }
    }
    *out = r; return n;
}
/* each paradigm as a heading and a table of its forms, which the app wraps in a page */
JNI(jboolean, C_TR, GetParadigmsAsHtml)(A, jlong h, jstring word, jint lang, jobject labels, jobject htmls) {
    LOCK;
    AUTO char *w = cstr(env, word); AUTO const char *const **v = NULL; int n = paradigms(w, lang, &v);
    for (int i = 0; i < n; i++) {
        sb_t b = {0};
        sb_add(&b, "<h1 class=\"lexem\">"); sb_esc(&b, v[i][0], strlen(v[i][0])); sb_add(&b, "</h1><table>");
        for (const char *s = v[i][2], *e; *s; s = *e ? e + 1 : e) {
            if (!(e = strchr(s, ','))) e = s + strlen(s);
            while (s < e && *s == ' ') s++;
            sb_add(&b, "<tr><td>"); sb_esc(&b, s, e - s); sb_add(&b, "</td></tr>");
        }
        sb_add(&b, "</table>");
        AUTO char *html = sb_done(&b);
        list_add(env, labels, jstr(env, v[i][1])); list_add(env, htmls, jstr(env, html));
    }
    return n > 0;
}
JNI(jboolean, C_TR, HasParadigms)(A, jlong h, jstring word, jint lang) {
    LOCK; AUTO char *w = cstr(env, word); AUTO const char *const **v = NULL; return paradigms(w, lang, &v) > 0;
}
JNI(jboolean, C_TR, TranslateSuggestion)(A, jlong h, jobject entry) {
    LOCK; hent_t e = jentry(env, entry, 0); int r = !EMPTY(e.head) && translate_text(env, e.head, e.p, NULL); hent_free(&e); return r;
}
JNI(jboolean, C_TR, TranslateCardEntry)(A, jlong h, jobject entry) {
    LOCK; hent_t e = jentry(env, entry, 0); int r = !EMPTY(e.head) && translate_text(env, e.head, e.p, NULL); hent_free(&e); return r;
}
JNI(jboolean, C_TR, GetShortCard)(A, jlong h, jobject entry, jobject sc) {
    LOCK;
    hent_t e = jentry(env, entry, 1); int i, cnt;
    dict_t *d = find_card(e.p, e.dict, e.head, &i, &cnt);
    if (d) fill_short(env, sc, d, i, cnt);
    hent_free(&e);
    return d != NULL;
}
JNI(void, C_TR, GetSuggestResults)(A, jlong h, jstring text, jobject p, jobject list) {
    LOCK;
    AUTO char *t = cstr(env, text); ces_t c = {0};
    if (!pair_state(jpair(env, p))) suggest(jpair(env, p), t ? t : "", &c, 10);
    for (int i = 0; i < c.n; i++) list_add(env, list, jstr(env, c.v[i].head));
    ces_free(&c);
}
JNI(jboolean, C_TR, CanShowSuggest)(A, jlong h, jstring text, jobject p) { LOCK; AUTO char *t = cstr(env, text); return can_translate(t, jpair(env, p)); }
JNI(jint, C_TR, OV(ShowSuggest, PST(PST(J, STR), SLP)))(A, jlong h, jstring text, jobject p) {
    LOCK; AUTO char *t = cstr(env, text); return show_suggest(env, t, jpair(env, p), 0);
}
JNI(jint, C_TR, OV(ShowSuggest, PST(PST(PST(J, STR), SLP), Z)))(A, jlong h, jstring text, jobject p, jboolean force) {
    LOCK; AUTO char *t = cstr(env, text); return show_suggest(env, t, jpair(env, p), force);
}
JNI(jint, C_TR, GetCards)(A, jlong h, jstring text, jobject p, jobject list, jobject params) {
    LOCK;
    AUTO char *t = cstr(env, text); ces_t c = {0}; pair_t q = jpair(env, p), found;
    int flags = (getz(env, params, "EnablePrefixVariantsForLastWord") ? F_PREFIX : 0)
              | (getz(env, params, "EnableSuggestions") ? F_SUGGEST : 0)
              | (getz(env, params, "DetectLanguageDirection") ? F_DETECT : 0);
    int r = lookup(t, q, flags, &c, &found);
    for (int i = 0; i < c.n; i++) list_add(env, list, mk_cent(env, c.v[i].head, c.v[i].p));
    ces_free(&c);
    if (!peq(found, q)) set_cur(env, found);
    return r;
}
/* The minicard of a word: its articles in every usable dictionary of the pair it is found in, and as
   variants the other headings beginning with it (or, when it is not found, the nearest ones). */
typedef struct { char *head; pair_t p; const dict_t **ds; int *idx, *cnt, nds, sugg; ces_t vars; } mc_t;
static void mc_free(mc_t *m) { free(m->head); free(m->ds); free(m->idx); free(m->cnt); ces_free(&m->vars); }
static mc_t minicard(JNIEnv *env, jobject entry, jobject params) {
    hent_t e = jentry(env, entry, 1); jobject cp = geto(env, params, "CardsParameters", "L" PK "CCardsParameters;");
    int flags = getz(env, cp, "DetectLanguageDirection") ? F_DETECT : 0, sugg = getz(env, cp, "EnableSuggestions");
    ces_t c = {0}; mc_t m = {0};
    if (cp) JE->DeleteLocalRef(env, cp);
    lookup(e.head, e.p, flags, &c, &m.p);
    m.head = xstrdup(c.n ? c.v[0].head : e.head ? e.head : "");
    m.ds = xalloc(sizeof(dict_t *) * (E.nall + 1)); m.idx = xalloc(sizeof(int) * (E.nall + 1)); m.cnt = xalloc(sizeof(int) * (E.nall + 1));
    if (c.n) {
        AUTO dict_t **v = NULL; int n = members(m.p, USABLE, &v);
        for (int i = 0; i < n; i++) {
            int k = EMPTY(e.dict) || !strcmp(v[i]->name, e.dict) ? card(v[i], m.head, &m.cnt[m.nds]) : -1;
            if (k >= 0) { m.ds[m.nds] = v[i]; m.idx[m.nds++] = k; }
        }
        AUTO char *k = fold(m.head); AUTO const ent_t **pv = NULL; int np = gather(m.p, k, 11, &pv);
        for (int i = 0; i < np && m.vars.n < 10; i++) if (strcmp(pv[i]->head, m.head)) ces_add(&m.vars, pv[i]->head, m.p);
    } else if (sugg && !pair_state(e.p)) suggest(e.p, e.head ? e.head : "", &m.vars, 10);
    m.sugg = !c.n && m.vars.n > 0;
    ces_free(&c); hent_free(&e);
    return m;
}
JNI(jobject, C_TR, GetMinicard)(A, jlong h, jobject entry, jobject params) {
    LOCK;
    mc_t m = minicard(env, entry, params);
    jclass sc = JE->FindClass(env, PK "CShortCard"); jobjectArray tr = JE->NewObjectArray(env, m.nds, sc, NULL);
    JE->DeleteLocalRef(env, sc);
    for (int i = 0; i < m.nds && tr; i++) { jobject o = new_short(env, m.ds[i], m.idx[i], m.cnt[i]); JE->SetObjectArrayElement(env, tr, i, o); JE->DeleteLocalRef(env, o); }
    jobjectArray va = ces_array(env, &m.vars); jobject he = mk_cent(env, m.head, m.p);
    jboolean sugg = m.sugg;
    mc_free(&m);
    return jnew(env, PK "CMinicard", "(L" PK "CCardEntry;[L" PK "CShortCard;[L" PK "CCardEntry;Z)V", he, tr, va, sugg);
}
JNI(jstring, C_TR, GetMinicardAsHtml)(A, jlong h, jobject entry, jobject params, jstring color) {
    LOCK;
    mc_t m = minicard(env, entry, params); AUTO char *col = cstr(env, color); sb_t b = {0};
    sb_add(&b, "<div class=\"minicard\"");
    if (!EMPTY(col)) { sb_add(&b, " style=\"color:"); sb_esc(&b, col, strlen(col)); sb_add(&b, "\""); }
    sb_add(&b, ">");
    for (int i = 0; i < m.nds; i++) {
        const dict_t *d = m.ds[i]; AUTO char *t = short_text(d, m.idx[i], m.cnt[i], NULL, NULL);
        sb_add(&b, "<p><b>"); sb_esc(&b, d->e[m.idx[i]].head, strlen(d->e[m.idx[i]].head)); sb_add(&b, "</b> ");
        sb_esc(&b, t, strlen(t)); sb_add(&b, " <i>"); sb_esc(&b, d->name, strlen(d->name)); sb_add(&b, "</i></p>");
    }
    if (m.vars.n) {
        sb_add(&b, "<p>");
        for (int i = 0; i < m.vars.n; i++) { if (i) sb_add(&b, ", "); sb_esc(&b, m.vars.v[i].head, strlen(m.vars.v[i].head)); }
        sb_add(&b, "</p>");
    }
    sb_add(&b, "</div>");
    mc_free(&m);
    AUTO char *html = sb_done(&b);
    return jstr(env, html);
}
JNI(void, C_TR, TranslateWordFromCard)(A, jlong h, jobject word, jobject p) {
    LOCK;
    AUTO char *t = gets_(env, word, "Text"); int lang = geti(env, word, "LangId"); pair_t q = jpair(env, p);
    if (lang && lang == q.c && lang != q.h) q = pinv(q);
    if (!EMPTY(t)) translate_text(env, t, q, NULL);
}
JNI(void, C_TR, TranslateTextFromCard)(A, jlong h, jlong wh) {
    LOCK;
    words_t *w = P(words_t, wh); sb_t b = {0};
    for (int i = 0; w && i < w->n; i++) { sb_add(&b, w->w[i].t); if (w->w[i].sp && i + 1 < w->n) sb_add(&b, " "); }
    AUTO char *t = sb_done(&b);
    if (*t) translate_text(env, t, pvalid(w->main) ? w->main : E.cur, NULL);
}
JNI(void, C_TR, TranslateTextFromWordList)(A, jlong h) { LOCK; if (!EMPTY(WL.search)) translate_text(env, WL.search, E.cur, NULL); }
JNI(void, C_TR, TranslateSelectedWord)(A, jlong h) { LOCK; wl_sync(); if (WL.sel >= 0) translate_text(env, WL.items[WL.sel], E.cur, NULL); }
JNI(jboolean, C_TR, TranslateHistoryEntry)(A, jlong h, jobject entry) {
    LOCK; hent_t e = jentry(env, entry, 1); int r = !EMPTY(e.head) && translate_text(env, e.head, e.p, e.dict); hent_free(&e); return r;
}
JNI(jboolean, C_TR, TranslateHistoryEntryFromCard)(A, jlong h) {
    LOCK;
    if (HI.cur < 0 || HI.cur >= HI.n) return JNI_FALSE;
    return translate_text(env, HI.v[HI.cur].head, HI.v[HI.cur].p, HI.v[HI.cur].dict);
}
static jstring no_dict_message(JNIEnv *env, pair_t p) {
    char t[256];
    switch (pair_state(p)) {
        case TR_NoDictionaries: return jstr(env, "No dictionaries are installed.");
        case TR_NoInstalledDictionaries: snprintf(t, sizeof t, "There are no dictionaries for %s-%s.", lname(p.h), lname(p.c)); return jstr(env, t);
        case TR_NoActiveDictionaries: snprintf(t, sizeof t, "The %s-%s dictionaries are switched off.", lname(p.h), lname(p.c)); return jstr(env, t);
    }
    return jstr(env, "");
}
JNI(jstring, C_TR, OV(GetNoDictionariesMessage, J))(A, jlong h) { LOCK; return no_dict_message(env, E.cur); }
JNI(jstring, C_TR, OV(GetNoDictionariesMessage, PST(J, SLP)))(A, jlong h, jobject p) { LOCK; return no_dict_message(env, jpair(env, p)); }
/* url: lingvo://reference/<dictionary>/<word> or reference://<dictionary>/<word> */
static int reference(JNIEnv *env, jstring url, jstring cur_dict, pair_t *dir) {
    AUTO char *u = cstr(env, url); AUTO char *cd = cstr(env, cur_dict);
    char *s = u ? strstr(u, "reference://") : NULL, *w;
    if (s) s += strlen("reference://"); else if (u && (s = strstr(u, "lingvo://reference/"))) s += strlen("lingvo://reference/");
    if (!s || !(w = strchr(s, '/'))) return 0;
    *w++ = 0;
    dict_t *d = by_name(*s ? s : cd);
    if (!d && !dir) d = by_name(cd);
    if (d) return translate_text(env, w, d->p, d->name);
    return translate_text(env, w, dir ? *dir : E.cur, NULL);
}
JNI(jboolean, C_TR, OV(TranslateReference, PST(PST(J, STR), STR)))(A, jlong h, jstring url, jstring dict) { LOCK; return reference(env, url, dict, NULL); }
JNI(jboolean, C_TR, OV(TranslateReference, PST(PST(PST(J, STR), STR), SLP)))(A, jlong h, jstring url, jstring dict, jobject p) {
    LOCK; pair_t q = jpair(env, p); return reference(env, url, dict, &q);
}
JNI(jstring, C_TR, GetMorphologyDictionaryFileName)(A, jlong h, jint lang) { const lang_t *l = lang_id(lang); return jstr(env, l ? l->sh : NULL); }
JNI(void, C_TR, InitMorphologyEngine)(A, jlong h, jobjectArray paths) { LOCK; strs_free(TR.morph, TR.nmorph); TR.morph = jstrs(env, paths, &TR.nmorph); }
JNI(jstring, C_TR, GetShortTranslation)(A, jlong h, jobject entry) {
    LOCK;
    hent_t e = jentry(env, entry, 1); int i, cnt; dict_t *d = find_card(e.p, e.dict, e.head, &i, &cnt);
    AUTO char *t = d ? short_text(d, i, cnt, NULL, NULL) : NULL;
    hent_free(&e);
    return jstr(env, t ? t : "");
}
JNI(jboolean, C_TR, GetShortTranslations)(A, jlong h, jobjectArray entries, jobject out) {
    LOCK;
    int n = entries ? JE->GetArrayLength(env, entries) : 0;
    for (int k = 0; k < n; k++) {
        jobject o = JE->GetObjectArrayElement(env, entries, k); hent_t e = jentry(env, o, 0); int i, cnt;
        dict_t *d = find_card(e.p, NULL, e.head, &i, &cnt);
        AUTO char *t = d ? short_text(d, i, cnt, NULL, NULL) : xstrdup("");
        list_add(env, out, jstr(env, t));
        hent_free(&e); JE->DeleteLocalRef(env, o);
    }
    return JNI_TRUE;
}
JNI(jstring, C_TR, TranslateAbbreviation)(A, jlong h, jstring abbr, jstring dict) {
    LOCK;
    AUTO char *a = cstr(env, abbr); AUTO char *dn = cstr(env, dict); dict_t *d = by_name(dn);
    for (int i = 0; d && a && i < d->nabbr; i++) if (!strcmp(d->abbr[2 * i], a)) return jstr(env, d->abbr[2 * i + 1]);
    return NULL;
}

/* ------------------------------------------------------------------ card documents and their content */

/* TWordBlockAttribute bits */
enum { WBA_Text = 1, WBA_Margin = 2, WBA_Heading = 5, WBA_Bold = 9, WBA_Translation = 13, WBA_Language = 17 };
#define BIT(a) (1 << (a))
static dict_t *doc_dict(doc_t *d, int *i, int *cnt) {
    if (d->idx < 0 || d->idx >= d->nds) return NULL;
    dict_t *x = d->ds[d->idx];
    return (*i = card(x, d->heads[d->idx], cnt)) >= 0 ? x : NULL;
}
/* The content of the selected article: a block per line (heading, senses), its words split at spaces. */
static void doc_content(doc_t *d) {
    cdata_t *c = xalloc(sizeof *c); int i, cnt; dict_t *x = d->used ? doc_dict(d, &i, &cnt) : NULL;
    if (d->cd && !d->cd->given) { c->older = d->cd->older; cdata_free(d->cd, 0); } else c->older = d->cd;
    d->cd = c;
    for (int k = 0; x && k <= (d->full ? cnt : 1); k++) {
        sb_t b = {0};
        if (k) plain(&b, x, x->e[i + k - 1].text, NULL, NULL); else sb_add(&b, x->e[i].head);
        GROW(c->b, c->nb, c->bcap);
        blk_t *bl = &c->b[c->nb];
        bl->text = sb_done(&b);
        bl->attrs = k ? BIT(WBA_Text) | BIT(WBA_Translation) | BIT(WBA_Margin) | BIT(WBA_Language)
                      : BIT(WBA_Text) | BIT(WBA_Heading) | BIT(WBA_Bold) | BIT(WBA_Language);
        bl->prev_attrs = c->nb ? c->b[c->nb - 1].attrs : 0;
        bl->lang = k ? x->p.c : x->p.h; bl->margin = k ? 1 : 0;
        for (char *s = bl->text; *s;) {
            size_t n = strcspn(s, " \t");
            if (n) { GROW(c->w, c->nw, c->wcap); c->w[c->nw++] = (wrd_t){strndup(s, n), c->nb}; }
            s += n; s += strspn(s, " \t");
        }
        c->nb++;
    }
}
#define DOC doc_t *d = P(doc_t, h)
JNI(jobject, C_DOC, GetParameters)(A, jlong h) {
    LOCK; DOC;
    jstring n = jstr(env, d->name ? d->name : ""), dn = jstr(env, d->dname ? d->dname : "");
    return jnew(env, IN "CSimpleCardParameters", "(" JSTR "II" JSTR "ZI)V", n, d->p.h, d->p.c, dn, (jboolean)d->full, d->maxlen);
}
JNI(jboolean, C_DOC, SetParameters)(A, jlong h, jobject par) {
    LOCK; DOC;
    free(d->name); free(d->dname);
    d->name = gets_(env, par, "name"); d->dname = gets_(env, par, "dictionaryName");
    d->p = (pair_t){geti(env, par, "fromLangId"), geti(env, par, "toLangId")};
    d->full = getz(env, par, "isFullView"); d->maxlen = geti(env, par, "maxCardTextLength");
    return JNI_TRUE;
}
/* finds the article of the parameters' word in every usable dictionary of their pair */
JNI(jboolean, C_DOC, Update)(A, jlong h) {
    LOCK; DOC;
    AUTO dict_t **v = NULL; int n = members(d->p, USABLE, &v);
    doc_found_free(d);
    d->ds = xalloc(sizeof(dict_t *) * (n + 1)); d->heads = xalloc(sizeof(char *) * (n + 1));
    for (int k = 0; k < n && pvalid(d->p); k++) {
        int i = card(v[k], d->name, NULL);
        if (i < 0) continue;
        if (!EMPTY(d->dname) && !strcmp(v[k]->name, d->dname)) d->idx = d->nds;
        d->ds[d->nds] = v[k]; d->heads[d->nds++] = xstrdup(v[k]->e[i].head);
    }
    doc_content(d);
    return d->nds > 0;
}
JNI(jboolean, C_DOC, IsEmpty)(A, jlong h) { LOCK; DOC; return d->nds == 0; }
JNI(jstring, C_DOC, Name)(A, jlong h) { LOCK; DOC; return jstr(env, d->nds ? d->heads[d->idx] : d->name ? d->name : ""); }
JNI(jobject, C_DOC, Direction)(A, jlong h) { LOCK; DOC; return slp(env, d->p); }
JNI(jobject, C_DOC, Languages)(A, jlong h) { LOCK; DOC; return slp(env, d->nds ? d->ds[d->idx]->p : d->p); }
JNI(jstring, C_DOC, ActiveDictionaryName)(A, jlong h) { LOCK; DOC; return jstr(env, d->nds ? d->ds[d->idx]->name : ""); }
JNI(jboolean, C_DOC, IsFullView)(A, jlong h) { LOCK; DOC; return d->full != 0; }
JNI(jboolean, C_DOC, HasOptionalData)(A, jlong h) { return JNI_FALSE; /* articles here have no optional parts */ }
JNI(jint, C_DOC, MaxCardTextLength)(A, jlong h) { LOCK; DOC; return d->maxlen; }
JNI(jboolean, C_DOC, IsCardContentUsed)(A, jlong h) { LOCK; DOC; return d->used != 0; }
JNI(jboolean, C_DOC, SetIsCardContentUsed)(A, jlong h, jboolean on) { LOCK; DOC; d->used = on; return JNI_TRUE; }
JNI(jlong, C_DOC, GetActiveDictionary)(A, jlong h) {
    LOCK; DOC;
    if (!d->nds) { throwx(env, "The card is empty"); return 0; }
    return H(d->ds[d->idx]);
}
JNI(jint, C_DOC, DictionaryIndex)(A, jlong h) { LOCK; DOC; return d->idx; }
JNI(jint, C_DOC, DictionaryCount)(A, jlong h) { LOCK; DOC; return d->nds; }
JNI(jboolean, C_DOC, SelectDictionary)(A, jlong h, jint i) {
    LOCK; DOC;
    if (i < 0 || i >= d->nds) return JNI_FALSE;
    d->idx = i; doc_content(d);
    return JNI_TRUE;
}
JNI(jboolean, C_DOC, GetDictionaries)(A, jlong h, jlongArray a) {
    LOCK; DOC;
    int len = a ? JE->GetArrayLength(env, a) : 0;
    for (int i = 0; i < len && i < d->nds; i++) { jlong x = H(d->ds[i]); JE->SetLongArrayRegion(env, a, i, 1, &x); }
    return d->nds >= len;
}
JNI(jboolean, C_DOC, GetDictionaryNames)(A, jlong h, jobjectArray a) {
    LOCK; DOC;
    AUTO char **v = xalloc(sizeof(char *) * (d->nds + 1));
    for (int i = 0; i < d->nds; i++) v[i] = (char *)d->ds[i]->name;
    return fill_strs(env, a, v, d->nds);
}
JNI(jint, C_DOC, DictionaryNamesCount)(A, jlong h) { LOCK; DOC; return d->nds; }
JNI(jlong, C_DOC, GetCardContent)(A, jlong h) { LOCK; DOC; if (!d->cd) doc_content(d); d->cd->given = 1; return H(d->cd); }
JNI(jstring, C_DOC, GetDslHeader)(A, jlong h) { LOCK; DOC; return jstr(env, d->nds ? d->ds[d->idx]->header : ""); }
JNI(jstring, C_DOC, GetDslArticle)(A, jlong h) {
    LOCK; DOC;
    int i, cnt; dict_t *x = doc_dict(d, &i, &cnt); sb_t b = {0};
    if (x) { sb_add(&b, x->e[i].head); for (int k = 0; k < cnt; k++) { sb_add(&b, "\n\t"); sb_add(&b, x->e[i + k].text); } }
    AUTO char *t = sb_done(&b);
    return jstr(env, t);
}
JNI(jstring, C_DOC, GetArticleAsHtml)(A, jlong h, jboolean wave, jboolean tr) {
    LOCK; DOC;
    int i, cnt; dict_t *x = doc_dict(d, &i, &cnt);
    AUTO char *html = x ? article_html(x, i, cnt, wave, tr, d->full) : xstrdup("");
    return jstr(env, html);
}

static jobject zero_rect(JNIEnv *env) { return jnew(env, PK "CRect", "()V"); }   /* no screen layout here */
#define CD cdata_t *c = P(cdata_t, h)
JNI(jint, C_CD, BlockCount)(A, jlong h) { LOCK; CD; return c->nb; }
JNI(jint, C_CD, WordCount)(A, jlong h) { LOCK; CD; return c->nw; }
JNI(jlong, C_CD, Word)(A, jlong h, jint i) {
    LOCK; CD;
    if (i < 0 || i >= c->nw) { throwx(env, "No word %d", i); return 0; }
    return H(&c->w[i]);
}
JNI(jlong, C_CD, Block)(A, jlong h, jint i) {
    LOCK; CD;
    if (i < 0 || i >= c->nb) { throwx(env, "No block %d", i); return 0; }
    return H(&c->b[i]);
}
JNI(jint, C_CD, GetMultimediaType)(A, jlong h, jstring body) {
    AUTO char *s = cstr(env, body); const char *x = s ? strrchr(s, '.') : NULL;
    static const char *const EXT[3][5] = {{".wav", ".mp3", ".ogg", ".amr", NULL}, {".png", ".jpg", ".jpeg", ".gif", ".bmp"}, {".avi", ".mp4", ".3gp", ".mpg", NULL}};
    for (int t = 0; x && t < 3; t++) for (int k = 0; k < 5; k++) if (EXT[t][k] && !strcasecmp(x, EXT[t][k])) return t;
    return 3;
}
#define BLK blk_t *b = P(blk_t, h)
JNI(jint, C_CB, Attributes)(A, jlong h) { LOCK; BLK; return b->attrs; }
JNI(jboolean, C_CB, IsNewAttribute)(A, jlong h, jint a) { LOCK; BLK; return a >= 0 && a < 31 && (b->attrs & ~b->prev_attrs & BIT(a)); }
JNI(jint, C_CB, GetNewAttributes)(A, jlong h) { LOCK; BLK; return b->attrs & ~b->prev_attrs; }
JNI(jshort, C_CB, Length)(A, jlong h) {
    LOCK; BLK; int n = 0;
    for (const char *s = b->text; *s; n += u8get(&s) >= 0x10000 ? 2 : 1) {}
    return (jshort)n;
}
JNI(jshort, C_CB, Margin)(A, jlong h) { LOCK; BLK; return (jshort)b->margin; }
JNI(jint, C_CB, Color)(A, jlong h) { return 0; }
JNI(jint, C_CB, BackgroundColor)(A, jlong h) { return 0; }
JNI(jstring, C_CB, StringInfo)(A, jlong h) { LOCK; BLK; return jstr(env, b->text); }
JNI(jint, C_CB, Language)(A, jlong h) { LOCK; BLK; return b->lang; }
JNI(jboolean, C_CB, HasAnyAttribute)(A, jlong h) { LOCK; BLK; return b->attrs != 0; }
JNI(jobject, C_CB, Rect)(A, jlong h) { return zero_rect(env); }
JNI(jint, C_CB, BackgroundLeftOffset)(A, jlong h) { LOCK; BLK; return b->bgoff; }
JNI(void, C_CB, SetBackgroundLeftOffset)(A, jlong h, jint v) { LOCK; BLK; b->bgoff = v; }
JNI(jobject, C_CB, BackgroundRect)(A, jlong h) { return zero_rect(env); }
JNI(jstring, C_CW, Text)(A, jlong h) { LOCK; return jstr(env, P(wrd_t, h)->text); }
JNI(jint, C_CW, FirstBlock)(A, jlong h) { LOCK; return P(wrd_t, h)->block; }
JNI(jint, C_CW, BlockCount)(A, jlong h) { return 1; }
JNI(jobject, C_CW, Rect)(A, jlong h) { return zero_rect(env); }

/* ------------------------------------------------------------------ history (in memory) */

static int same_group(pair_t a, pair_t b) { return peq(a, b) || peq(a, pinv(b)); }
static int hent_eq(const hent_t *a, const hent_t *b) {
    return peq(a->p, b->p) && !strcmp(a->head, b->head) && !strcmp(a->dict ? a->dict : "", b->dict ? b->dict : "");
}
static int hist_find(const hent_t *e) { for (int i = 0; i < HI.n; i++) if (hent_eq(&HI.v[i], e)) return i; return -1; }
static void hist_remove(int i) { hent_free(&HI.v[i]); memmove(HI.v + i, HI.v + i + 1, sizeof(hent_t) * (HI.n - i - 1)); HI.n--; if (HI.cur >= i) HI.cur--; }
static void hist_changed(JNIEnv *env) { call(env, HI.cb, "OnHistoryChange", "()V"); }
static jobject hist_word(JNIEnv *env, int i) {
    static hent_t none = {"", "", {0, 0}};
    const hent_t *e = i >= 0 && i < HI.n ? &HI.v[i] : &none;
    jstring s = jstr(env, e->head), d = jstr(env, e->dict ? e->dict : "");
    return jnew(env, IN "CSimpleHistoryEntry", "(" JSTR JSTR "II)V", s, d, e->p.h, e->p.c);
}
/* deletes (or, with list, lists newest first) the entries of p by scope: 0 its headings language, 1 the pair, 2 both directions */
static int hist_scope(JNIEnv *env, pair_t p, int scope, jobject list) {
    int k = 0;
    for (int i = HI.n - 1; i >= 0; i--) {
        pair_t q = HI.v[i].p;
        if (!(scope == 0 ? q.h == p.h : scope == 1 ? peq(q, p) : same_group(q, p))) continue;
        k++;
        if (!list) { hist_remove(i); continue; }
        jstring s = jstr(env, HI.v[i].head), d = jstr(env, HI.v[i].dict ? HI.v[i].dict : ""); jobject l = clp(env, q);
        list_add(env, list, jnew(env, PK "CHistoryEntry", "(" JSTR JPAIR JSTR ")V", s, l, d));
        JE->DeleteLocalRef(env, s); JE->DeleteLocalRef(env, d); JE->DeleteLocalRef(env, l);
    }
    if (HI.cur < 0 && HI.n) HI.cur = 0;
    if (!list && k) hist_changed(env);
    return k;
}
JNI(void, C_H, SetCallback)(A, jlong h, jobject cb) { LOCK; set_ref(env, &HI.cb, cb); }
JNI(jobject, C_H, LanguagePair)(A, jlong h) { LOCK; return slp(env, HI.lp); }
JNI(void, C_H, SetLanguagePair)(A, jlong h, jobject p) { LOCK; HI.lp = jpair(env, p); }
JNI(jboolean, C_H, DeleteLanguage)(A, jlong h, jobject p) { LOCK; return hist_scope(env, jpair(env, p), 0, NULL) > 0; }
JNI(jboolean, C_H, DeleteDirection)(A, jlong h, jobject p) { LOCK; return hist_scope(env, jpair(env, p), 1, NULL) > 0; }
JNI(jboolean, C_H, DeleteGroup)(A, jlong h, jobject p) { LOCK; return hist_scope(env, jpair(env, p), 2, NULL) > 0; }
JNI(void, C_H, DeleteAll)(A, jlong h) { LOCK; hist_clear(); hist_changed(env); }
/* appends a word (an equal older entry moves to the end); a language group keeps at most max entries */
JNI(jboolean, C_H, Append)(A, jlong h, jobject entry) {
    LOCK;
    hent_t e = jentry(env, entry, 1); int i, k = 0;
    if (EMPTY(e.head) || !pvalid(e.p)) { hent_free(&e); return JNI_FALSE; }
    if ((i = hist_find(&e)) >= 0) hist_remove(i);
    GROW(HI.v, HI.n, HI.cap);
    HI.v[HI.n++] = e; HI.cur = HI.n - 1; HI.inwl = 0;
    for (i = HI.n - 1; i >= 0; i--) if (same_group(HI.v[i].p, e.p) && ++k > HI.max) hist_remove(i);
    hist_changed(env);
    return JNI_TRUE;
}
JNI(jboolean, C_H, SetCurrentWord)(A, jlong h, jobject entry) {
    LOCK;
    hent_t e = jentry(env, entry, 1); int i = EMPTY(e.head) ? -1 : hist_find(&e);
    hent_free(&e);
    if (i < 0) return PST(C_H, _Append)(env, cls, h, entry);
    HI.cur = i; HI.inwl = 0;
    return JNI_TRUE;
}
JNI(jint, C_H, GetIndex)(A, jlong h) { LOCK; return HI.cur; }
JNI(void, C_H, OV(SetIndex, JI))(A, jlong h, jint i) { LOCK; if (i >= -1 && i < HI.n) { HI.cur = i; HI.inwl = 0; } }
JNI(jboolean, C_H, OV(SetIndex, PST(J, SHE)))(A, jlong h, jobject entry) {
    LOCK;
    hent_t e = jentry(env, entry, 1); int i = EMPTY(e.head) ? -1 : hist_find(&e);
    hent_free(&e);
    if (i < 0) return JNI_FALSE;
    HI.cur = i; HI.inwl = 0;
    return JNI_TRUE;
}
JNI(jboolean, C_H, CanBack)(A, jlong h) { LOCK; return HI.cur > 0; }
JNI(void, C_H, GoBack)(A, jlong h) { LOCK; if (HI.cur > 0) HI.cur--; HI.inwl = 0; }
JNI(jboolean, C_H, CanForward)(A, jlong h) { LOCK; return HI.cur >= 0 && HI.cur < HI.n - 1; }
JNI(void, C_H, GoForward)(A, jlong h) { LOCK; if (HI.cur < HI.n - 1) HI.cur++; HI.inwl = 0; }
JNI(void, C_H, GotoWordlist)(A, jlong h) { LOCK; HI.inwl = 1; }
JNI(jboolean, C_H, CanGotoPrevCard)(A, jlong h) { LOCK; return HI.inwl ? HI.cur >= 0 : HI.cur > 0; }
JNI(jboolean, C_H, CanGotoCurrentCard)(A, jlong h) { LOCK; return HI.inwl && HI.cur >= 0; }
JNI(jobject, C_H, GetPreviousWord)(A, jlong h) { LOCK; return hist_word(env, HI.cur - 1); }
JNI(jobject, C_H, GetCurrentWord)(A, jlong h) { LOCK; return hist_word(env, HI.cur); }
JNI(jobject, C_H, GetNextWord)(A, jlong h) { LOCK; return hist_word(env, HI.cur + 1); }
JNI(jboolean, C_H, HasLanguage)(A, jlong h, jobject p) { LOCK; pair_t q = jpair(env, p); for (int i = 0; i < HI.n; i++) if (peq(HI.v[i].p, q)) return JNI_TRUE; return JNI_FALSE; }
static jboolean has_group(pair_t q) { for (int i = 0; i < HI.n; i++) if (same_group(HI.v[i].p, q)) return JNI_TRUE; return JNI_FALSE; }
JNI(jboolean, C_H, OV(HasGroupLanguages, J))(A, jlong h) { LOCK; return has_group(HI.lp); }
JNI(jboolean, C_H, OV(HasGroupLanguages, PST(J, SLP)))(A, jlong h, jobject p) { LOCK; return has_group(jpair(env, p)); }
JNI(jint, C_H, GetMaxEntryCountInLangsGroup)(A, jlong h) { LOCK; return HI.max; }
JNI(void, C_H, SetMaxEntryCountInLangsGroup)(A, jlong h, jint v) { LOCK; if (v > 0) HI.max = v; }
JNI(jboolean, C_H, GetLastEntriesForLanguage)(A, jlong h, jobject p, jobject list) { LOCK; hist_scope(env, jpair(env, p), 0, list); return JNI_TRUE; }
JNI(jboolean, C_H, GetLastEntriesForDirection)(A, jlong h, jobject p, jobject list) { LOCK; hist_scope(env, jpair(env, p), 1, list); return JNI_TRUE; }
JNI(jboolean, C_H, GetLastEntriesForGroupLanguages)(A, jlong h, jobject p, jobject list) { LOCK; hist_scope(env, jpair(env, p), 2, list); return JNI_TRUE; }
/* history is kept in memory only: there is nothing to load or save */
JNI(void, C_H, LoadConfiguration)(A, jlong h) {}
JNI(void, C_H, SaveConfiguration)(A, jlong h) {}

/* ------------------------------------------------------------------ short list of language pairs */

JNI(jboolean, C_SL, LoadConfiguration)(A, jlong h) { LOCK; cfg_load(); sl_build(); return JNI_TRUE; }
JNI(void, C_SL, SaveConfiguration)(A, jlong h) { LOCK; if (cfg_save()) throwx(env, "Cannot write the engine configuration"); }
JNI(jint, C_SL, Count)(A, jlong h) { LOCK; sl_build(); return SL.n; }
JNI(jobject, C_SL, LanguagePair)(A, jlong h, jint i) {
    LOCK; sl_build();
    if (i < 0 || i >= SL.n) { throwx(env, "No language pair %d", i); return NULL; }
    return slp(env, SL.list[i]);
}
/* records the current pair as the most recent one */
JNI(jboolean, C_SL, OV(SetLanguagePair, J))(A, jlong h) { LOCK; if (!pvalid(E.cur)) return JNI_FALSE; mru_touch(E.cur); return JNI_TRUE; }
JNI(jboolean, C_SL, OV(SetLanguagePair, JI))(A, jlong h, jint i) {
    LOCK; sl_build();
    if (i < 0 || i >= SL.n) return JNI_FALSE;
    pair_t p = SL.list[i];
    mru_touch(p); set_cur(env, p);
    return JNI_TRUE;
}
JNI(jboolean, C_SL, HasActiveAndEnabledDictionaries)(A, jlong h, jint i) { LOCK; sl_build(); return i >= 0 && i < SL.n && count(SL.list[i], USABLE) > 0; }
JNI(jboolean, C_SL, HasActiveInvertedLanguagePair)(A, jlong h) { LOCK; return pvalid(E.cur) && count(pinv(E.cur), USABLE) > 0; }
JNI(void, C_SL, SetLimits)(A, jlong h, jint en, jint dis) { LOCK; SL.en_max = en; SL.dis_max = dis; }
JNI(jboolean, C_SL, IsFull)(A, jlong h) { LOCK; sl_build(); return SL.n >= SL.en_max + SL.dis_max; }
/* true when the list differs from what the previous Update saw */
JNI(jboolean, C_SL, Update)(A, jlong h) {
    LOCK;
    static pair_t *last; static int nlast;
    sl_build();
    int same = nlast == SL.n && (!SL.n || !memcmp(last, SL.list, sizeof(pair_t) * SL.n));
    free(last); last = xalloc(sizeof(pair_t) * (SL.n + 1)); memcpy(last, SL.list, sizeof(pair_t) * SL.n); nlast = SL.n;
    return !same;
}
JNI(jint, C_SL, GetMostRecentlyUsedLanguagesCount)(A, jlong h) { LOCK; return SL.nmru; }
JNI(void, C_SL, GetMostRecentlyUsedLanguages)(A, jlong h, jobjectArray a) { LOCK; fill_pairs(env, a, SL.mru, SL.nmru); }

/* ------------------------------------------------------------------ words of a text */

#define WORDS words_t *w = P(words_t, h)
static jobject lw_obj(JNIEnv *env, const lw_t *x) {
    jstring s = jstr(env, x->t); jobject o = jnew(env, IN "CSimpleLanguageWord", "(" JSTR "I)V", s, x->lang);
    JE->DeleteLocalRef(env, s); return o;
}
static void lw_add(words_t *w, char *t, int lang, int sp) { GROW(w->w, w->n, w->cap); w->w[w->n++] = (lw_t){t, lang, sp}; }
/* TLingvoSupportedLanguage bits: the languages written in the words' scripts (best), or the words' own languages */
static jbooleanArray lang_set(JNIEnv *env, words_t *w, int best) {
    jboolean bits[NLSL] = {0}; int scripts = 0;
    for (int i = 0; i < w->n; i++) {
        const lang_t *l = lang_id(w->w[i].lang);
        if (best) scripts |= 1 << text_script(w->w[i].t);
        else if (l) bits[l->lsl] = 1;
    }
    for (int i = 0; best && i < NLANGS; i++) if (scripts & (1 << LANGS[i].script)) bits[LANGS[i].lsl] = 1;
    jbooleanArray a = JE->NewBooleanArray(env, NLSL);
    if (a) JE->SetBooleanArrayRegion(env, a, 0, NLSL, bits);
    return a;
}
JNI(jint, C_LW, Size)(A, jlong h) { LOCK; WORDS; return w->n; }
JNI(jobject, C_LW, GetAt)(A, jlong h, jint i) {
    LOCK; WORDS;
    if (i < 0 || i >= w->n) { throwx(env, "No word %d", i); return NULL; }
    return lw_obj(env, &w->w[i]);
}
JNI(void, C_LW, Copy)(A, jlong h, jlong from) {
    LOCK; WORDS; words_t *f = P(words_t, from);
    if (f == w) return;
    words_clear(w); w->main = f->main;
    for (int i = 0; i < f->n; i++) lw_add(w, xstrdup(f->w[i].t), f->w[i].lang, f->w[i].sp);
}
JNI(void, C_LW, Add)(A, jlong h, jobject word, jboolean copy) { LOCK; WORDS; lw_add(w, gets_(env, word, "Text"), geti(env, word, "LangId"), 1); }
JNI(void, C_LW, DeleteAll)(A, jlong h) { LOCK; WORDS; words_clear(w); }
JNI(void, C_LW, DeleteEmptyWords)(A, jlong h) {
    LOCK; WORDS; int k = 0;
    for (int i = 0; i < w->n; i++) if (EMPTY(w->w[i].t)) free(w->w[i].t); else w->w[k++] = w->w[i];
    w->n = k;
}
JNI(void, C_LW, SetWord)(A, jlong h, jint i, jobject word) {
    LOCK; WORDS;
    if (i < 0 || i >= w->n) { throwx(env, "No word %d", i); return; }
    free(w->w[i].t); w->w[i].t = gets_(env, word, "Text"); w->w[i].lang = geti(env, word, "LangId");
}
JNI(void, C_LW, SetWordLanguage)(A, jlong h, jint i, jint lang) {
    LOCK; WORDS;
    if (i < 0 || i >= w->n) { throwx(env, "No word %d", i); return; }
    w->w[i].lang = lang;
}
/* splits text into words; a word written in the contents language's script gets that language */
JNI(jboolean, C_LW, SetText)(A, jlong h, jstring text, jobject p) {
    LOCK; WORDS;
    AUTO char *t = cstr(env, text); pair_t q = jpair(env, p);
    words_clear(w); w->main = q;
    for (char *s = t; s && *s;) {
        size_t n = strcspn(s, " \t\r\n");
        if (n) {
            char *x = strndup(s, n); int sc = text_script(x);
            lw_add(w, x, sc && sc == lscript(q.c) && sc != lscript(q.h) ? q.c : q.h, s[n] != 0);
        }
        s += n; s += strspn(s, " \t\r\n");
    }
    return w->n > 0;
}
JNI(jstring, C_LW, GetText)(A, jlong h, jint lang) {
    LOCK; WORDS; sb_t b = {0};
    for (int i = 0; i < w->n; i++) { sb_add(&b, w->w[i].t ? w->w[i].t : ""); if (w->w[i].sp && i + 1 < w->n) sb_add(&b, " "); }
    AUTO char *t = sb_done(&b);
    return jstr(env, t);
}
JNI(jobject, C_LW, GetMainLanguage)(A, jlong h) { LOCK; WORDS; return slp(env, w->main); }
JNI(void, C_LW, SetMainLanguage)(A, jlong h, jobject p) { LOCK; WORDS; w->main = jpair(env, p); }
JNI(jbooleanArray, C_LW, GetBestLanguages)(A, jlong h) { LOCK; WORDS; return lang_set(env, w, 1); }
JNI(jbooleanArray, C_LW, GetLanguagesUnion)(A, jlong h) { LOCK; WORDS; return lang_set(env, w, 0); }
JNI(jboolean, C_LW, HasSpace)(A, jlong h, jint i) { LOCK; WORDS; return i >= 0 && i < w->n && w->w[i].sp; }
JNI(jobject, C_LW, First)(A, jlong h) {
    LOCK; WORDS;
    if (!w->n) { throwx(env, "No words"); return NULL; }
    return lw_obj(env, &w->w[0]);
}

/* ------------------------------------------------------------------ language ids and pairs */

JNI(jstring, C_LANGID, nativeGetShortName)(A, jint id) { const lang_t *l = lang_id(id); return jstr(env, l ? l->sh : ""); }
JNI(jobject, C_LP, createLanguagePair)(A, jint src, jint dst) {
    const lang_t *a = lang_lsl(src), *b = lang_lsl(dst);
    if (!a || !b) { throwx(env, "Unsupported language codes %d, %d", src, dst); return NULL; }
    return slp(env, (pair_t){a->id, b->id});
}
JNI(jstring, C_LP, str)(A, jobject p) { pair_t q = jpair(env, p); char t[32]; snprintf(t, sizeof t, "%d-%d", q.h, q.c); return jstr(env, t); }
JNI(jobject, C_LP, value)(A, jstring s) {
    AUTO char *t = cstr(env, s); int a, b, n = 0;
    if (!t || sscanf(t, "%d-%d%n", &a, &b, &n) != 2 || t[n]) return NULL;
    return slp(env, (pair_t){a, b});
}
JNI(jstring, C_LP, name)(A, jobject p) {
    pair_t q = jpair(env, p); char t[128];
    if (!lang_id(q.h) || !lang_id(q.c)) return jstr(env, "");
    snprintf(t, sizeof t, "%s-%s", lname(q.h), lname(q.c)); return jstr(env, t);
}
JNI(jobject, C_LP, valueFromName)(A, jstring s) {
    AUTO char *t = cstr(env, s); char *m = t ? strchr(t, '-') : NULL; const lang_t *a, *b;
    if (!m || !(a = lang_name(t, m - t)) || !(b = lang_name(m + 1, strlen(m + 1)))) return NULL;
    return slp(env, (pair_t){a->id, b->id});
}
JNI(jstring, C_LP, shortName)(A, jobject p) {
    pair_t q = jpair(env, p); const lang_t *a = lang_id(q.h), *b = lang_id(q.c); char t[16];
    if (!a || !b) return jstr(env, "");
    snprintf(t, sizeof t, "%s%s", a->sh, b->sh); return jstr(env, t);
}
JNI(jobject, C_LP, valueFromShortName)(A, jstring s) {
    AUTO char *t = cstr(env, s); const lang_t *a, *b;
    if (!t || strlen(t) != 4 || !(a = lang_short(t, 2)) || !(b = lang_short(t + 2, 2))) return NULL;
    return slp(env, (pair_t){a->id, b->id});
}
JNI(jboolean, C_LP, isSupported)(A, jobject p) { pair_t q = jpair(env, p); return lang_id(q.h) && lang_id(q.c); }
/* pairs of the installed dictionaries that share a language with p (all of them for an empty p) */
static int variants(pair_t p, int supported, pair_t *out) {
    LOCK;
    AUTO pair_t *v = xalloc(sizeof(pair_t) * (E.nall + 1)); int n = upairs(ANY, v), k = 0;
    for (int i = 0; i < n; i++) {
        if ((p.h || p.c) && !(v[i].h == p.h || v[i].c == p.c || v[i].h == p.c || v[i].c == p.h)) continue;
        if (supported && !(lang_id(v[i].h) && lang_id(v[i].c))) continue;
        if (out) out[k] = v[i];
        k++;
    }
    return k;
}
JNI(jint, C_LP, getDefaultLanguagePairVariantsCount)(A, jobject p, jboolean sup) { return variants(jpair(env, p), sup, NULL); }
JNI(jboolean, C_LP, getDefaultLanguagePairVariants)(A, jobjectArray a, jobject p, jboolean sup) {
    LOCK; AUTO pair_t *v = xalloc(sizeof(pair_t) * (E.nall + 1)); int n = variants(jpair(env, p), sup, v); return fill_pairs(env, a, v, n);
}
JNI(jobject, C_LP, defaultLanguagePair)(A, jobject p, jboolean b) {
    LOCK; pair_t q = jpair(env, p); AUTO pair_t *v = xalloc(sizeof(pair_t) * (E.nall + 1));
    if (!pvalid(q) && variants(q, 0, v)) q = v[0];
    return slp(env, q);
}
JNI(jboolean, C_LP, isOld)(A, jobject p) { pair_t q = jpair(env, p); return conv(q.h, 1) != q.h || conv(q.c, 1) != q.c; }
JNI(jboolean, C_LP, isNew)(A, jobject p) { pair_t q = jpair(env, p); return conv(q.h, 1) == q.h && conv(q.c, 1) == q.c; }
JNI(jobject, C_LP, convertToOld)(A, jobject p) { pair_t q = jpair(env, p); return slp(env, (pair_t){conv(q.h, 0), conv(q.c, 0)}); }
JNI(jobject, C_LP, convertToNew)(A, jobject p) { pair_t q = jpair(env, p); return slp(env, (pair_t){conv(q.h, 1), conv(q.c, 1)}); }
JNI(jint, C_LP, hashKey)(A, jobject p) { pair_t q = jpair(env, p); return (jint)(((unsigned)q.h << 16) ^ (unsigned)q.c); }

/* ------------------------------------------------------------------ licences: there are none */

JNI(void, C_LM, RunLicenseManager)(A) {}   /* no licence store to open: every licence question answers no */
JNI(jlong, C_LM, ParseSerialNumber)(A, jstring s) { return 0; /* no serial number is valid */ }
JNI(jstring, C_LM, CreateActivationRequest)(A, jlong sn) { throwx(env, "No serial number can be activated"); return NULL; }
JNI(void, C_LM, ParseActivationSoapResponse)(A, jlong sn, jstring r) { throwx(env, "Activation refused"); }
JNI(jboolean, C_LM, IsSerialNumberActivated)(A, jlong sn) { return JNI_FALSE; }
JNI(jboolean, C_LM, HasLicenseForDictionaries)(A, jobjectArray names) { return JNI_FALSE; }
JNI(jboolean, C_SN, IsEqual)(A, jlong a, jlong b) { return a && a == b; }
JNI(jboolean, C_SN, IsValidForCurrentSchema)(A, jlong a) { return JNI_FALSE; }
JNI(jstring, C_SN, GetDisplayString)(A, jlong a) { return NULL; }
JNI(jstring, C_SN, GetNormalizedString)(A, jlong a) { return NULL; }

/* ------------------------------------------------------------------ sound archives: folders of sound files */

static struct { char **paths; int np; char **open; int nopen, opencap; } SND;
/* the folder of an archive: a path as given, or the archive's name under a sound path */
static char *snd_dir(const char *arch) {
    struct stat st; char *p = NULL;
    if (EMPTY(arch)) return NULL;
    if (!stat(arch, &st) && S_ISDIR(st.st_mode)) return xstrdup(arch);
    for (int i = 0; i < SND.np; i++) {
        if (EMPTY(SND.paths[i]) || asprintf(&p, "%s/%s", SND.paths[i], arch) < 0) continue;
        if (!stat(p, &st) && S_ISDIR(st.st_mode)) return p;
        free(p); p = NULL;
    }
    return NULL;
}
static char *snd_file(JNIEnv *env, jstring arch, jstring file) {
    AUTO char *a = cstr(env, arch); AUTO char *f = cstr(env, file); AUTO char *d = snd_dir(a); char *p = NULL; struct stat st;
    if (!d || EMPTY(f) || strstr(f, "..") || asprintf(&p, "%s/%s", d, f) < 0) return NULL;
    if (stat(p, &st) || !S_ISREG(st.st_mode)) { free(p); return NULL; }
    return p;
}
JNI(void, C_SND, Reset)(A) { LOCK; strs_free(SND.open, SND.nopen); SND.open = NULL; SND.nopen = SND.opencap = 0; }
JNI(void, C_SND, SetSoundPathes)(A, jobjectArray paths) { LOCK; strs_free(SND.paths, SND.np); SND.paths = jstrs(env, paths, &SND.np); }
JNI(jboolean, C_SND, HasSoundArchive)(A, jstring arch) { LOCK; AUTO char *a = cstr(env, arch); AUTO char *d = snd_dir(a); return d != NULL; }
JNI(jboolean, C_SND, IsSoundArchiveOpened)(A, jstring arch) {
    LOCK; AUTO char *a = cstr(env, arch);
    for (int i = 0; a && i < SND.nopen; i++) if (!strcmp(SND.open[i], a)) return JNI_TRUE;
    return JNI_FALSE;
}
JNI(jboolean, C_SND, OpenSoundArchive)(A, jstring arch) {
    LOCK; char *a = cstr(env, arch); AUTO char *d = snd_dir(a);
    if (!d) { free(a); return JNI_FALSE; }
    GROW(SND.open, SND.nopen, SND.opencap); SND.open[SND.nopen++] = a;
    return JNI_TRUE;
}
JNI(jboolean, C_SND, HasSound)(A, jstring arch, jstring file) { LOCK; AUTO char *p = snd_file(env, arch, file); return p != NULL; }
JNI(void, C_SND, SaveWavFile)(A, jstring arch, jstring file, jstring temp) {
    LOCK; AUTO char *p = snd_file(env, arch, file); AUTO char *t = cstr(env, temp);
    FILE *in = p && t ? fopen(p, "rb") : NULL, *out = in ? fopen(t, "wb") : NULL; char chunk[65536]; size_t k;
    while (in && out && (k = fread(chunk, 1, sizeof chunk, in)) > 0) fwrite(chunk, 1, k, out);
    if (in) fclose(in);
    if (out) fclose(out);
}
JNI(jbyteArray, C_SND, GetWavFile)(A, jstring arch, jstring file) {
    LOCK; AUTO char *p = snd_file(env, arch, file); FILE *f = p ? fopen(p, "rb") : NULL; sb_t b = {0}; char chunk[65536]; size_t k;
    if (!f) return NULL;
    while ((k = fread(chunk, 1, sizeof chunk, f)) > 0) sb_addn(&b, chunk, k);
    fclose(f);
    jbyteArray a = JE->NewByteArray(env, b.n);
    if (a) JE->SetByteArrayRegion(env, a, 0, b.n, (const jbyte *)b.s);
    free(b.s);
    return a;
}
