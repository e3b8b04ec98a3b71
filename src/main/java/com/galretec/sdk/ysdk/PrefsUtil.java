/*
 * Stores and reads simple values in one private SharedPreferences file named by PREFS_NAME.
 * Writers pick a typed put from the runtime type of the value and save through ApplyCompat.
 * ApplyCompat uses Editor.apply when reflection finds it and otherwise calls commit. Readers pick
 * a typed getter from the type of the default they are given.
 */
package com.galretec.sdk.ysdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

class PrefsUtil {
  public static final String PREFS_NAME = "fuse_game_data_yyb";

  /**
   * value must not be null, because the last branch calls toString on it. A type other than the
   * five handled ones is stored as its string, so a Double 1.5 is saved as "1.5" and has to be
   * read back with a String default.
   */
  public static void putValue(Context context
                            , String key
                            , Object value) {
    SharedPreferences.Editor editor = context
                                      .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                                      .edit();
    if (value instanceof String) {
      editor.putString(key, (String) value);
    } else if (value instanceof Integer) {
      editor.putInt(key, (int) value);
    } else if (value instanceof Boolean) {
      editor.putBoolean(key, (boolean) value);
    } else if (value instanceof Float) {
      editor.putFloat(key, (float) value);
    } else if (value instanceof Long) {
      editor.putLong(key, (long) value);
    } else {
      editor.putString(key, value.toString());
    }

    ApplyCompat.applyEditor(editor);
  }

  /**
   * The default's runtime type chooses the getter, so it has to match the stored type.
   * YsdkPlatform reads YSDK_LOGIN with false, which goes through getBoolean and returns a Boolean.
   * A null default, or one of any other type, returns null without reading.
   */
  public static Object getValue(Context context
                              , String key
                              , Object defaultValue) {
    SharedPreferences sp = context
                           .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

    if (defaultValue instanceof String) {
      return sp.getString(key, (String) defaultValue);
    } else if (defaultValue instanceof Integer) {
      return sp.getInt(key, (int) defaultValue);
    } else if (defaultValue instanceof Boolean) {
      return sp.getBoolean(key, (boolean) defaultValue);
    } else if (defaultValue instanceof Float) {
      return sp.getFloat(key, (float) defaultValue);
    } else if (defaultValue instanceof Long) {
      return sp.getLong(key, (long) defaultValue);
    }

    return null;
  }

  public static void removeValue(Context context
                               , String key) {
    SharedPreferences.Editor editor = context
                                      .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                                      .edit();
    editor.remove(key);

    ApplyCompat.applyEditor(editor);
  }

  public static void clearAll(Context context) {
    SharedPreferences.Editor editor = context
                                      .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                                      .edit();

    editor.clear();

    ApplyCompat.applyEditor(editor);
  }

  public static boolean containsKey(Context context
                                  , String key) {
    return context
           .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
           .contains(key);
  }

  public static Map<String, ?> getAll(Context context) {
    return context
           .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
           .getAll();
  }

  private static class ApplyCompat {
    /**
     * Resolved once, when ApplyCompat is first used; it is null when Editor has no public apply
     * method.
     */
    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
      try {
        return SharedPreferences.Editor.class.getMethod("apply");
      } catch (NoSuchMethodException unused) {
        // fall through
      }
      return null;
    }

    /**
     * If the reflective call throws one of the caught exceptions, the same editor is committed
     * synchronously, so its pending changes are still written.
     */
    public static void applyEditor(SharedPreferences.Editor editor) {
      try {
        if (applyMethod != null) {
          applyMethod.invoke(editor);
          return;
        }
      } catch (IllegalArgumentException e) {
      } catch (IllegalAccessException e) {
      } catch (InvocationTargetException e) {
      }
      editor.commit();
    }
  }

}
