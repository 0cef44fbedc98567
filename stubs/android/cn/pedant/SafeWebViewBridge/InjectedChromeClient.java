// Stand-in for the safe JS bridge library (not served): a WebChromeClient that gives the page a
// JS object under the injected name, whose functions hand each call to prompt(); the prompt runs
// the injected class's public static method of that name, with the WebView first and the call's
// arguments as text.
package cn.pedant.SafeWebViewBridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class InjectedChromeClient extends WebChromeClient {
    private final String injectedName;
    private final Class<?> injectedCls;
    private final String script;

    public InjectedChromeClient(String injectedName, Class injectedCls) {
        this.injectedName = injectedName;
        this.injectedCls = injectedCls;
        StringBuilder js = new StringBuilder("(function(){if(window." + injectedName + ")return;var b={};");
        for (Method m : injectedCls.getMethods()) {
            if (bridged(m)) {
                js.append("b.").append(m.getName()).append("=function(){return prompt(JSON.stringify({bridge:'")
                        .append(injectedName).append("',method:'").append(m.getName())
                        .append("',args:Array.prototype.slice.call(arguments).map(String)}));};");
            }
        }
        script = js.append("window.").append(injectedName).append("=b;})()").toString();
    }

    /** Public static methods whose first parameter is the WebView and whose others are text. */
    private static boolean bridged(Method m) {
        Class<?>[] types = m.getParameterTypes();
        if (!Modifier.isStatic(m.getModifiers()) || types.length == 0 || types[0] != WebView.class) {
            return false;
        }
        for (int k = 1; k < types.length; k++) {
            if (types[k] != String.class) {
                return false;
            }
        }
        return true;
    }

    /** The page may call the object while it loads: it is defined again at each step. */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        view.evaluateJavascript(script, null);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        JSONObject call;
        try {
            call = new JSONObject(message);
        } catch (JSONException e) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        if (!injectedName.equals(call.optString("bridge"))) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        JSONArray args = call.optJSONArray("args");
        int count = args == null ? 0 : args.length();
        for (Method m : injectedCls.getMethods()) {
            if (bridged(m) && m.getName().equals(call.optString("method")) && m.getParameterTypes().length == count + 1) {
                Object[] values = new Object[count + 1];
                values[0] = view;
                for (int k = 0; k < count; k++) {
                    values[k + 1] = args.optString(k);
                }
                try {
                    Object answer = m.invoke(null, values);
                    result.confirm(answer == null ? "" : String.valueOf(answer));
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException("bridge call " + m.getName() + " failed", e.getCause() != null ? e.getCause() : e);
                }
                return true;
            }
        }
        // No such method: the page's call returns null.
        result.cancel();
        return true;
    }
}
