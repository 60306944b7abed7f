// Part of the Matisse replacement (com.zhihu.matisse.engine.impl): the Picasso loader for Matisse's gallery; the system
// picker that stands for that gallery shows its own thumbnails, so nothing is loaded through it.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class PicassoEngine implements ImageEngine {
}
