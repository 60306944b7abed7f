/*
 * Getters and setters for the server configuration values. These are server URLs, H5 and
 * whiteboard package paths, version codes, maintenance flags and messages, and third-party
 * parameters. Most values come in variants that differ only by a suffix: none, 4Branch or 4City
 * for servers, and Apad or Aphone with Teacher or Student for packages. The naming follows
 * CommonConstant.ServerType and DeviceType.
 */
package com.pribetia.bztconfig.service;

/**
 * 服务器配置：各服务器地址、H5资源包地址与版本、维护信息、百家云参数
 */
public interface IServerConfigService {

    // 服务器地址
    String getServerUrlBase();

    /**
     * Each server address has three pairs, with no suffix, 4Branch and 4City.
     */
    void setServerUrlBase(String value);

    String getServerUrlBase4Branch();

    void setServerUrlBase4Branch(String value);

    String getServerUrlBase4City();

    void setServerUrlBase4City(String value);

    /**
     * Same three-variant pattern as the base address.
     */
    String getServerUrlUploaded();

    void setServerUrlUploaded(String value);

    String getServerUrlUploaded4Branch();

    void setServerUrlUploaded4Branch(String value);

    String getServerUrlUploaded4City();

    void setServerUrlUploaded4City(String value);

    /**
     * Same three-variant pattern for the video and image address.
     */
    String getServerUrlVideoAndImg();

    void setServerUrlVideoAndImg(String value);

    String getServerUrlVideoAndImg4Branch();

    void setServerUrlVideoAndImg4Branch(String value);

    String getServerUrlVideoAndImg4City();

    void setServerUrlVideoAndImg4City(String value);

    /**
     * Same three-variant pattern as the other addresses.
     */
    String getServerUpload();

    void setServerUpload(String value);

    String getServerUpload4Branch();

    void setServerUpload4Branch(String value);

    String getServerUpload4City();

    void setServerUpload4City(String value);

    /**
     * Same three-variant pattern for the document player address.
     */
    String getServerUrlDocPlayer();

    void setServerUrlDocPlayer(String value);

    String getServerUrlDocPlayer4Branch();

    void setServerUrlDocPlayer4Branch(String value);

    String getServerUrlDocPlayer4City();

    // H5及白板资源包地址
    String getApadWhiteboardVersionPath4Teacher();

    /**
     * Tablet whiteboard packages have a version path and a zip path for each pair of Teacher or
     * Student and base or 4City.
     */
    void setApadWhiteboardVersionPath4Teacher(String value);

    String getApadWhiteboardVersionPath4Teacher4City();

    void setApadWhiteboardVersionPath4Teacher4City(String value);

    String getApadWhiteboardVersionPath4Student();

    void setApadWhiteboardVersionPath4Student(String value);

    String getApadWhiteboardVersionPath4Student4City();

    void setApadWhiteboardVersionPath4Student4City(String value);

    String getApadWhiteboardZipPath4Teacher();

    void setApadWhiteboardZipPath4Teacher(String value);

    String getApadWhiteboardZipPath4Teacher4City();

    void setApadWhiteboardZipPath4Teacher4City(String value);

    String getApadWhiteboardZipPath4Student();

    void setApadWhiteboardZipPath4Student(String value);

    String getApadWhiteboardZipPath4Student4City();

    void setApadWhiteboardZipPath4Student4City(String value);

    /**
     * Tablet H5 packages use the same version and zip pairing as the whiteboard ones.
     */
    String getApadH5VersionPath4Teacher();

    void setApadH5VersionPath4Teacher(String value);

    String getApadH5VersionPath4Teacher4City();

    void setApadH5VersionPath4Teacher4City(String value);

    String getApadH5VersionPath4Student();

    void setApadH5VersionPath4Student(String value);

    String getApadH5VersionPath4Student4City();

    void setApadH5VersionPath4Student4City(String value);

    String getApadH5ZipPath4Teacher();

    void setApadH5ZipPath4Teacher(String value);

    String getApadH5ZipPath4Teacher4City();

    void setApadH5ZipPath4Teacher4City(String value);

    String getApadH5ZipPath4Student();

    void setApadH5ZipPath4Student(String value);

    String getApadH5ZipPath4Student4City();

    void setApadH5ZipPath4Student4City(String value);

    /**
     * Phone H5 packages use the same pattern. The phone student entries match the DEVICE_TYPE of
     * this app.
     */
    String getAphoneH5VersionPath4Teacher();

    void setAphoneH5VersionPath4Teacher(String value);

    String getAphoneH5VersionPath4Teacher4City();

    void setAphoneH5VersionPath4Teacher4City(String value);

    String getAphoneH5VersionPath4Student();

    void setAphoneH5VersionPath4Student(String value);

    String getAphoneH5VersionPath4Student4City();

    void setAphoneH5VersionPath4Student4City(String value);

    String getAphoneH5ZipPath4Teacher();

    void setAphoneH5ZipPath4Teacher(String value);

    String getAphoneH5ZipPath4Teacher4City();

    void setAphoneH5ZipPath4Teacher4City(String value);

    String getAphoneH5ZipPath4Student();

    void setAphoneH5ZipPath4Student(String value);

    String getAphoneH5ZipPath4Student4City();

    void setAphoneH5ZipPath4Student4City(String value);

    // 强制更新版本号
    void setAphoneForceUpdateVersionCode4Student(int versionCode);

    /**
     * Version codes are plain ints, one per pair of device and role.
     */
    void setAphoneForceUpdateVersionCode4Teacher(int versionCode);

    void setApadForceUpdateVersionCode4Student(int versionCode);

    void setApadForceUpdateVersionCode4Teacher(int versionCode);

    int getAphoneForceUpdateVersionCode4Student();

    // 本地资源包版本号
    int getH5VersionCode();

    /**
     * Version codes of the packages that are installed locally, with a base and a 4Branch variant.
     */
    void setH5VersionCode(int versionCode);

    int getH5VersionCode4Branch();

    void setH5VersionCode4Branch(int versionCode);

    int getWhiteboardVersionCode();

    /**
     * Whiteboard code, kept separately from the H5 code.
     */
    void setWhiteboardVersionCode(int versionCode);

    int getWhiteboardVersionCode4Branch();

    void setWhiteboardVersionCode4Branch(int versionCode);

    // 维护信息
    Integer isMaintaining();

    /**
     * The getter returns Integer while the setter takes int.
     */
    void setIsMaintaining(int isMaintaining);

    /**
     * Same Integer and int pairing as isMaintaining.
     */
    Integer prepareMaintenance();

    void setPrepareMaintenance(int prepareMaintenance);

    // 提示信息
    String getMaintainingMessage();

    /**
     * Text shown while maintenance is running, next to the warning from getPrepareMessage.
     */
    void setMaintainingMessage(String value);

    String getPrepareMessage();

    void setPrepareMessage(String value);

    String getCASLoginErrorHint();

    void setCASLoginErrorHint(String value);

    /**
     * An int flag rather than a boolean.
     */
    int is4SIP();

    void setIs4SIP(int is4SIP);

    // 百家云参数
    String getBJBaseUrl4City();

    /**
     * These parameters come only as 4City and 4Branch pairs, with no suffix-less variant.
     */
    void setBJBaseUrl4City(String value);

    String getBJBaseUrl4Branch();

    void setBJBaseUrl4Branch(String value);

    String getBJPrivateDomainPrefix4City();

    void setBJPrivateDomainPrefix4City(String value);

    String getBJPrivateDomainPrefix4Branch();

    void setBJPrivateDomainPrefix4Branch(String value);

    String getBJPartnerId4City();

    void setBJPartnerId4City(String value);

    String getBJPartnerId4Branch();

    void setBJPartnerId4Branch(String value);

    String getBJPartnerKey4City();

    /**
     * Stored and returned as plain strings.
     */
    void setBJPartnerKey4City(String value);

    String getBJPartnerKey4Branch();

    void setBJPartnerKey4Branch(String value);

    String getBJSecretKey4City();

    void setBJSecretKey4City(String value);

    String getBJSecretKey4Branch();

    void setBJSecretKey4Branch(String value);
}
