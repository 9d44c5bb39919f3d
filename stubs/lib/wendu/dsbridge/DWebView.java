// Stand-in for the DSBridge library's DWebView: a platform WebView with JavaScript on, where
// addJavascriptObject registers an object under a namespace. Pages reach it through one
// JavaScript interface, "_dsbridge": call("namespace.method", "{\"data\":...}") runs the object's
// @JavascriptInterface method of that name with the data and answers {"code":0,"data":result}
// (code -1 when there is no such method).
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String method, String args) {
                return dispatch(method, args);
            }
        }, "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    private String dispatch(String method, String args) {
        int dot = method.lastIndexOf('.');
        Object target = objects.get(dot < 0 ? "" : method.substring(0, dot));
        String name = method.substring(dot + 1);
        JSONObject answer = new JSONObject();
        try {
            Object data = args == null ? null : new JSONObject(args).opt("data");
            answer.put("code", -1);
            if (target != null) {
                for (Method m : target.getClass().getMethods()) {
                    if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class) && m.getParameterTypes().length == 1) {
                        Object result = m.invoke(target, data);
                        answer.put("code", 0).put("data", result == null ? "" : result);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            return "{\"code\":-1}";
        }
        return answer.toString();
    }
}
