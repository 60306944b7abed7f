package com.pribetia.cache.utils;

/**
 * 图片缓存结果回调
 */
public interface GlideCacheListener {
    /**
     * @param path 缓存文件路径
     */
    void success(String path);

    void error(Exception e);
}
