/*
 * Reads and writes typed values in the private "share_data" preferences file, choosing the typed
 * getter or setter from the runtime class of the value or default. Writes go through
 * ApplyCommitHelper, which prefers the asynchronous Editor.apply found by reflection and falls
 * back to the synchronous commit.
 */
package com.eltavel.game;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PrefsUtil {
    public static void put(Context context, String key, Object value) {
        final String shareDataName = "share_data";
        SharedPreferences sp = context.getSharedPreferences(shareDataName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Any other non-null object is stored as its toString, and a null value writes nothing but
        // still applies an empty edit.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value != null) {
            editor.putString(key, value.toString());
        }
        ApplyCommitHelper.apply(editor);
    }

    /**
     * The default's class picks the getter, so get(ctx, "sp_version_code", 0L) returns a Long. A
     * default of any other type, or null, returns null without reading, and a key stored under a
     * different type makes the typed getter throw ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        final String shareDataName = "share_data";
        SharedPreferences sp = context.getSharedPreferences(shareDataName, Context.MODE_PRIVATE);
        Object result = null;
        if (defaultObject instanceof String) {
            result = sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            result = sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            result = sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            result = sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            result = sp.getLong(key, (Long) defaultObject);
        }
        return result;
    }

    private static final class ApplyCommitHelper {
        /**
         * Looked up once when the helper class loads, and null when the platform's Editor has no
         * apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        public static void apply(final SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply is missing or its reflective call fails, so the edit is still
            // written, only synchronously.
            editor.commit();
        }
    }
}
