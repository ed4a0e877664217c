/*
 * Holds a helper that copies a JSON array into a float array.
 */
package cn.bravelin.p2.util;

import org.json.JSONArray;
import org.json.JSONException;

import cn.bravelin.engine.utils.LogUtil;

public class JsonUtil {
   /**
    * Each element is read as a double and narrowed to float. At the first unreadable element the
    * error is logged and copying stops, so that slot and all later ones stay 0.0f; e.g. [1, "x",
    * 3] gives {1.0, 0.0, 0.0}. An empty array gives an empty result.
    */
   public static float[] toFloatArray(JSONArray arr) {
      int len = arr.length();
      float[] out = new float[len];

      for (int i = 0; i < len; i++) {
         try {
            out[i] = (float)arr.getDouble(i);
         } catch (JSONException e) {
            LogUtil.log("JsonUtil::toFloatArray>>" + e);
            break;
         }
      }

      return out;
   }
}
