// Stand-in for the X5 WebView's JavaScript dialog result (com.tencent.smtt.export.external.interfaces.JsResult).
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
}
