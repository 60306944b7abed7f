// Part of the Matisse replacement (com.zhihu.matisse.engine): the kind of image loader a pick is given.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
