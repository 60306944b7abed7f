/*
 * Maps a CommonConstant.ServerType to one of three configured URLs from the default BztConfig's
 * server configuration service. BASE reads the plain getter, BRANCH the 4Branch getter and CITY
 * the 4City getter. A null type returns an empty string without reading the configuration. Each
 * method follows this same pattern for a different URL, and values are read fresh on every call.
 */
package com.pribetia.bztconfig.utils;

import com.pribetia.bztconfig.BztConfig;
import com.pribetia.bztconfig.constant.CommonConstant;

/**
 * 获取服务器地址工具类
 */
public final class ServerUrlUtils {

    /**
     * default sits just above case BASE and falls through into it, so any ServerType other than
     * BRANCH or CITY gets the base URL.
     */
    public static String getServerUrlBaseByType(CommonConstant.ServerType type) {
        if (type == null) {
            return "";
        }
        String serverUrlBase;
        switch (type) {
            default:
            case BASE:
                serverUrlBase = BztConfig.getDefault().getServerConfigService().getServerUrlBase();
                break;
            case BRANCH:
                serverUrlBase = BztConfig.getDefault().getServerConfigService().getServerUrlBase4Branch();
                break;
            case CITY:
                serverUrlBase = BztConfig.getDefault().getServerConfigService().getServerUrlBase4City();
                break;
        }
        return serverUrlBase;
    }

    /**
     * Same mapping as getServerUrlBaseByType for the doc player URL; for example CITY returns
     * getServerUrlDocPlayer4City().
     */
    public static String getServerUrlDocPlayerByType(CommonConstant.ServerType type) {
        if (type == null) {
            return "";
        }
        String serverUrlDocPlayer;
        switch (type) {
            default:
            case BASE:
                serverUrlDocPlayer = BztConfig.getDefault().getServerConfigService().getServerUrlDocPlayer();
                break;
            case BRANCH:
                serverUrlDocPlayer = BztConfig.getDefault().getServerConfigService().getServerUrlDocPlayer4Branch();
                break;
            case CITY:
                serverUrlDocPlayer = BztConfig.getDefault().getServerConfigService().getServerUrlDocPlayer4City();
                break;
        }
        return serverUrlDocPlayer;
    }

    /**
     * Same mapping for the uploaded-file URL; a null type gives "" and any unlisted type falls
     * through to the BASE value.
     */
    public static String getServerUrlUploadedByType(CommonConstant.ServerType type) {
        if (type == null) {
            return "";
        }
        String serverUrlUploaded;
        switch (type) {
            default:
            case BASE:
                serverUrlUploaded = BztConfig.getDefault().getServerConfigService().getServerUrlUploaded();
                break;
            case BRANCH:
                serverUrlUploaded = BztConfig.getDefault().getServerConfigService().getServerUrlUploaded4Branch();
                break;
            case CITY:
                serverUrlUploaded = BztConfig.getDefault().getServerConfigService().getServerUrlUploaded4City();
                break;
        }
        return serverUrlUploaded;
    }

    /**
     * Same mapping for the video and image URL; BRANCH returns getServerUrlVideoAndImg4Branch().
     */
    public static String getServerUrlVideoAndImgByType(CommonConstant.ServerType type) {
        if (type == null) {
            return "";
        }
        String serverUrlVideoAndImg;
        switch (type) {
            default:
            case BASE:
                serverUrlVideoAndImg = BztConfig.getDefault().getServerConfigService().getServerUrlVideoAndImg();
                break;
            case BRANCH:
                serverUrlVideoAndImg = BztConfig.getDefault().getServerConfigService().getServerUrlVideoAndImg4Branch();
                break;
            case CITY:
                serverUrlVideoAndImg = BztConfig.getDefault().getServerConfigService().getServerUrlVideoAndImg4City();
                break;
        }
        return serverUrlVideoAndImg;
    }

    /**
     * Same mapping for the upload URL, with the same fall-through to the BASE value.
     */
    public static String getServerUploadByType(CommonConstant.ServerType type) {
        if (type == null) {
            return "";
        }
        String serverUpload;
        switch (type) {
            default:
            case BASE:
                serverUpload = BztConfig.getDefault().getServerConfigService().getServerUpload();
                break;
            case BRANCH:
                serverUpload = BztConfig.getDefault().getServerConfigService().getServerUpload4Branch();
                break;
            case CITY:
                serverUpload = BztConfig.getDefault().getServerConfigService().getServerUpload4City();
                break;
        }
        return serverUpload;
    }

}
