package com.pribetia.studentmobile;

/**
 * 构建配置（Gradle构建时自动生成，这里按代码用到的字段手写）
 */
public final class BuildConfig {
    /**
     * 为true时忽略服务器配置的维护状态，正式版为false
     */
    public static final boolean IGNORE_MAINTAINING = false;

    private BuildConfig() {
    }
}
