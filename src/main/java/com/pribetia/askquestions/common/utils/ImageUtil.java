package com.pribetia.askquestions.common.utils;

/**
 * 图片保存，与 com.pribetia.utils.ImageUtil 相同
 */
public class ImageUtil extends com.pribetia.utils.ImageUtil {
}
