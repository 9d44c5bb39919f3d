// Stand-in for the Matisse image picker's Glide image engine. The stand-in picker is the
// platform's, which draws its own thumbnails, so the engine has nothing to do.
package com.zhihu.matisse.engine.impl;

public class MyGlideEngine {
}
