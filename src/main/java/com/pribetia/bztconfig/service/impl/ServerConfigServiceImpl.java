/*
 * Stores the server configuration as key/value pairs in a private SharedPreferences file, so
 * values written once are read back after the app restarts. Every getter and setter calls one of
 * four private helpers: getString and putString for text, getInt and putInt for numbers. Each
 * property uses a string key equal to its name without the get, set or is prefix, and the same
 * literal is written out in both methods of a pair. Unset strings read as null, unset numbers read
 * as 0, and every write is committed before the setter returns.
 */
package com.pribetia.bztconfig.service.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribetia.bztconfig.service.IServerConfigService;

/**
 * 服务器配置的持久化实现，保存在SharedPreferences中，应用重启后仍可读到上次的配置
 */
public class ServerConfigServiceImpl implements IServerConfigService {

    /**
     * Name of the preferences file; since it is fixed, every instance of this class reads and
     * writes the same stored values.
     */
    private static final String PREF_NAME = "bzt_server_config";
    /**
     * Opened once in the constructor and reused for every read and write; the framework returns
     * the same preferences object for the same name within a process, so writes made through
     * another instance are visible here.
     */
    private final SharedPreferences sp;

    /**
     * Any Context works, since only getSharedPreferences is called on it and the context itself is
     * not kept.
     */
    public ServerConfigServiceImpl(Context context) {
        sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key was never written or was removed, so callers must handle a missing
     * value; a key stored under a non-string type makes SharedPreferences throw
     * ClassCastException.
     */
    private String getString(String key) {
        return sp.getString(key, null);
    }

    /**
     * Uses commit rather than apply, so the write reaches disk before the setter returns and
     * blocks the calling thread meanwhile; the boolean result is discarded. Passing null removes
     * the key, so the matching getter then returns null again.
     */
    private void putString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    /**
     * Returns 0 when the key is absent, so a stored 0 and a value that was never written cannot be
     * told apart.
     */
    private int getInt(String key) {
        return sp.getInt(key, 0);
    }

    /**
     * Committed synchronously like putString, with the result likewise ignored.
     */
    private void putInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    /**
     * The base server address is kept in three independent keys, ServerUrlBase,
     * ServerUrlBase4Branch and ServerUrlBase4City; writing one variant leaves the other two
     * untouched.
     */
    @Override
    public String getServerUrlBase() {
        // This key literal must match the one in the setter below; renaming only one of them makes
        // the getter read a different entry and return null.
        return getString("ServerUrlBase");
    }

    @Override
    public void setServerUrlBase(String value) {
        putString("ServerUrlBase", value);
    }

    /**
     * Reads only the 4Branch entry; nothing falls back to ServerUrlBase when it is null.
     */
    @Override
    public String getServerUrlBase4Branch() {
        return getString("ServerUrlBase4Branch");
    }

    @Override
    public void setServerUrlBase4Branch(String value) {
        putString("ServerUrlBase4Branch", value);
    }

    @Override
    public String getServerUrlBase4City() {
        return getString("ServerUrlBase4City");
    }

    @Override
    public void setServerUrlBase4City(String value) {
        putString("ServerUrlBase4City", value);
    }

    /**
     * The Uploaded address is again split into plain, 4Branch and 4City keys, each null until its
     * own setter runs.
     */
    @Override
    public String getServerUrlUploaded() {
        return getString("ServerUrlUploaded");
    }

    @Override
    public void setServerUrlUploaded(String value) {
        putString("ServerUrlUploaded", value);
    }

    @Override
    public String getServerUrlUploaded4Branch() {
        return getString("ServerUrlUploaded4Branch");
    }

    @Override
    public void setServerUrlUploaded4Branch(String value) {
        putString("ServerUrlUploaded4Branch", value);
    }

    @Override
    public String getServerUrlUploaded4City() {
        return getString("ServerUrlUploaded4City");
    }

    @Override
    public void setServerUrlUploaded4City(String value) {
        putString("ServerUrlUploaded4City", value);
    }

    /**
     * The VideoAndImg address comes in the same three variants, each stored under its own key.
     */
    @Override
    public String getServerUrlVideoAndImg() {
        return getString("ServerUrlVideoAndImg");
    }

    @Override
    public void setServerUrlVideoAndImg(String value) {
        putString("ServerUrlVideoAndImg", value);
    }

    @Override
    public String getServerUrlVideoAndImg4Branch() {
        return getString("ServerUrlVideoAndImg4Branch");
    }

    @Override
    public void setServerUrlVideoAndImg4Branch(String value) {
        putString("ServerUrlVideoAndImg4Branch", value);
    }

    @Override
    public String getServerUrlVideoAndImg4City() {
        return getString("ServerUrlVideoAndImg4City");
    }

    @Override
    public void setServerUrlVideoAndImg4City(String value) {
        putString("ServerUrlVideoAndImg4City", value);
    }

    /**
     * ServerUpload and its two variants are entries separate from ServerUrlUploaded above, despite
     * the similar names; each setter writes only its own key.
     */
    @Override
    public String getServerUpload() {
        return getString("ServerUpload");
    }

    @Override
    public void setServerUpload(String value) {
        putString("ServerUpload", value);
    }

    @Override
    public String getServerUpload4Branch() {
        return getString("ServerUpload4Branch");
    }

    @Override
    public void setServerUpload4Branch(String value) {
        putString("ServerUpload4Branch", value);
    }

    @Override
    public String getServerUpload4City() {
        return getString("ServerUpload4City");
    }

    @Override
    public void setServerUpload4City(String value) {
        putString("ServerUpload4City", value);
    }

    /**
     * The document player address has plain and 4Branch getter/setter pairs here; its 4City entry
     * is read by getServerUrlDocPlayer4City further down.
     */
    @Override
    public String getServerUrlDocPlayer() {
        return getString("ServerUrlDocPlayer");
    }

    @Override
    public void setServerUrlDocPlayer(String value) {
        putString("ServerUrlDocPlayer", value);
    }

    @Override
    public String getServerUrlDocPlayer4Branch() {
        return getString("ServerUrlDocPlayer4Branch");
    }

    @Override
    public void setServerUrlDocPlayer4Branch(String value) {
        putString("ServerUrlDocPlayer4Branch", value);
    }

    /**
     * Whiteboard version paths for the pad are split by teacher and student, each with a plain and
     * a 4City key, giving four entries with no 4Branch variant.
     */
    @Override
    public String getApadWhiteboardVersionPath4Teacher() {
        return getString("ApadWhiteboardVersionPath4Teacher");
    }

    @Override
    public void setApadWhiteboardVersionPath4Teacher(String value) {
        putString("ApadWhiteboardVersionPath4Teacher", value);
    }

    @Override
    public String getApadWhiteboardVersionPath4Teacher4City() {
        return getString("ApadWhiteboardVersionPath4Teacher4City");
    }

    @Override
    public void setApadWhiteboardVersionPath4Teacher4City(String value) {
        putString("ApadWhiteboardVersionPath4Teacher4City", value);
    }

    @Override
    public String getApadWhiteboardVersionPath4Student() {
        return getString("ApadWhiteboardVersionPath4Student");
    }

    @Override
    public void setApadWhiteboardVersionPath4Student(String value) {
        putString("ApadWhiteboardVersionPath4Student", value);
    }

    @Override
    public String getApadWhiteboardVersionPath4Student4City() {
        return getString("ApadWhiteboardVersionPath4Student4City");
    }

    @Override
    public void setApadWhiteboardVersionPath4Student4City(String value) {
        putString("ApadWhiteboardVersionPath4Student4City", value);
    }

    /**
     * Whiteboard zip paths follow the same teacher/student by plain/4City layout as the version
     * paths, under their own keys.
     */
    @Override
    public String getApadWhiteboardZipPath4Teacher() {
        return getString("ApadWhiteboardZipPath4Teacher");
    }

    @Override
    public void setApadWhiteboardZipPath4Teacher(String value) {
        putString("ApadWhiteboardZipPath4Teacher", value);
    }

    @Override
    public String getApadWhiteboardZipPath4Teacher4City() {
        return getString("ApadWhiteboardZipPath4Teacher4City");
    }

    @Override
    public void setApadWhiteboardZipPath4Teacher4City(String value) {
        putString("ApadWhiteboardZipPath4Teacher4City", value);
    }

    @Override
    public String getApadWhiteboardZipPath4Student() {
        return getString("ApadWhiteboardZipPath4Student");
    }

    @Override
    public void setApadWhiteboardZipPath4Student(String value) {
        putString("ApadWhiteboardZipPath4Student", value);
    }

    @Override
    public String getApadWhiteboardZipPath4Student4City() {
        return getString("ApadWhiteboardZipPath4Student4City");
    }

    @Override
    public void setApadWhiteboardZipPath4Student4City(String value) {
        putString("ApadWhiteboardZipPath4Student4City", value);
    }

    /**
     * Pad H5 version paths: four keys, teacher and student, each plain and 4City.
     */
    @Override
    public String getApadH5VersionPath4Teacher() {
        return getString("ApadH5VersionPath4Teacher");
    }

    @Override
    public void setApadH5VersionPath4Teacher(String value) {
        putString("ApadH5VersionPath4Teacher", value);
    }

    @Override
    public String getApadH5VersionPath4Teacher4City() {
        return getString("ApadH5VersionPath4Teacher4City");
    }

    @Override
    public void setApadH5VersionPath4Teacher4City(String value) {
        putString("ApadH5VersionPath4Teacher4City", value);
    }

    @Override
    public String getApadH5VersionPath4Student() {
        return getString("ApadH5VersionPath4Student");
    }

    @Override
    public void setApadH5VersionPath4Student(String value) {
        putString("ApadH5VersionPath4Student", value);
    }

    @Override
    public String getApadH5VersionPath4Student4City() {
        return getString("ApadH5VersionPath4Student4City");
    }

    @Override
    public void setApadH5VersionPath4Student4City(String value) {
        putString("ApadH5VersionPath4Student4City", value);
    }

    /**
     * Pad H5 zip paths use the matching four-key layout.
     */
    @Override
    public String getApadH5ZipPath4Teacher() {
        return getString("ApadH5ZipPath4Teacher");
    }

    @Override
    public void setApadH5ZipPath4Teacher(String value) {
        putString("ApadH5ZipPath4Teacher", value);
    }

    @Override
    public String getApadH5ZipPath4Teacher4City() {
        return getString("ApadH5ZipPath4Teacher4City");
    }

    @Override
    public void setApadH5ZipPath4Teacher4City(String value) {
        putString("ApadH5ZipPath4Teacher4City", value);
    }

    @Override
    public String getApadH5ZipPath4Student() {
        return getString("ApadH5ZipPath4Student");
    }

    @Override
    public void setApadH5ZipPath4Student(String value) {
        putString("ApadH5ZipPath4Student", value);
    }

    @Override
    public String getApadH5ZipPath4Student4City() {
        return getString("ApadH5ZipPath4Student4City");
    }

    @Override
    public void setApadH5ZipPath4Student4City(String value) {
        putString("ApadH5ZipPath4Student4City", value);
    }

    /**
     * The Aphone group mirrors the Apad H5 group with separate keys, so pad and phone values never
     * overwrite each other.
     */
    @Override
    public String getAphoneH5VersionPath4Teacher() {
        return getString("AphoneH5VersionPath4Teacher");
    }

    @Override
    public void setAphoneH5VersionPath4Teacher(String value) {
        putString("AphoneH5VersionPath4Teacher", value);
    }

    @Override
    public String getAphoneH5VersionPath4Teacher4City() {
        return getString("AphoneH5VersionPath4Teacher4City");
    }

    @Override
    public void setAphoneH5VersionPath4Teacher4City(String value) {
        putString("AphoneH5VersionPath4Teacher4City", value);
    }

    @Override
    public String getAphoneH5VersionPath4Student() {
        return getString("AphoneH5VersionPath4Student");
    }

    @Override
    public void setAphoneH5VersionPath4Student(String value) {
        putString("AphoneH5VersionPath4Student", value);
    }

    @Override
    public String getAphoneH5VersionPath4Student4City() {
        return getString("AphoneH5VersionPath4Student4City");
    }

    @Override
    public void setAphoneH5VersionPath4Student4City(String value) {
        putString("AphoneH5VersionPath4Student4City", value);
    }

    /**
     * Phone H5 zip paths: teacher and student, each plain and 4City.
     */
    @Override
    public String getAphoneH5ZipPath4Teacher() {
        return getString("AphoneH5ZipPath4Teacher");
    }

    @Override
    public void setAphoneH5ZipPath4Teacher(String value) {
        putString("AphoneH5ZipPath4Teacher", value);
    }

    @Override
    public String getAphoneH5ZipPath4Teacher4City() {
        return getString("AphoneH5ZipPath4Teacher4City");
    }

    @Override
    public void setAphoneH5ZipPath4Teacher4City(String value) {
        putString("AphoneH5ZipPath4Teacher4City", value);
    }

    @Override
    public String getAphoneH5ZipPath4Student() {
        return getString("AphoneH5ZipPath4Student");
    }

    @Override
    public void setAphoneH5ZipPath4Student(String value) {
        putString("AphoneH5ZipPath4Student", value);
    }

    @Override
    public String getAphoneH5ZipPath4Student4City() {
        return getString("AphoneH5ZipPath4Student4City");
    }

    @Override
    public void setAphoneH5ZipPath4Student4City(String value) {
        putString("AphoneH5ZipPath4Student4City", value);
    }

    /**
     * Message text is stored exactly as given and reads as null until it is first set.
     */
    @Override
    public String getMaintainingMessage() {
        return getString("MaintainingMessage");
    }

    @Override
    public void setMaintainingMessage(String value) {
        putString("MaintainingMessage", value);
    }

    /**
     * Stored separately from MaintainingMessage, so each can be set or cleared on its own.
     */
    @Override
    public String getPrepareMessage() {
        return getString("PrepareMessage");
    }

    @Override
    public void setPrepareMessage(String value) {
        putString("PrepareMessage", value);
    }

    /**
     * Login error hint text, stored verbatim.
     */
    @Override
    public String getCASLoginErrorHint() {
        return getString("CASLoginErrorHint");
    }

    @Override
    public void setCASLoginErrorHint(String value) {
        putString("CASLoginErrorHint", value);
    }

    /**
     * The BJ settings exist only as 4City and 4Branch pairs, with no plain key; every BJ property
     * below follows that pattern.
     */
    @Override
    public String getBJBaseUrl4City() {
        return getString("BJBaseUrl4City");
    }

    @Override
    public void setBJBaseUrl4City(String value) {
        putString("BJBaseUrl4City", value);
    }

    @Override
    public String getBJBaseUrl4Branch() {
        return getString("BJBaseUrl4Branch");
    }

    @Override
    public void setBJBaseUrl4Branch(String value) {
        putString("BJBaseUrl4Branch", value);
    }

    @Override
    public String getBJPrivateDomainPrefix4City() {
        return getString("BJPrivateDomainPrefix4City");
    }

    @Override
    public void setBJPrivateDomainPrefix4City(String value) {
        putString("BJPrivateDomainPrefix4City", value);
    }

    @Override
    public String getBJPrivateDomainPrefix4Branch() {
        return getString("BJPrivateDomainPrefix4Branch");
    }

    @Override
    public void setBJPrivateDomainPrefix4Branch(String value) {
        putString("BJPrivateDomainPrefix4Branch", value);
    }

    /**
     * Partner id, partner key and secret key below are each stored as strings under their own
     * 4City and 4Branch keys.
     */
    @Override
    public String getBJPartnerId4City() {
        return getString("BJPartnerId4City");
    }

    @Override
    public void setBJPartnerId4City(String value) {
        putString("BJPartnerId4City", value);
    }

    @Override
    public String getBJPartnerId4Branch() {
        return getString("BJPartnerId4Branch");
    }

    @Override
    public void setBJPartnerId4Branch(String value) {
        putString("BJPartnerId4Branch", value);
    }

    @Override
    public String getBJPartnerKey4City() {
        return getString("BJPartnerKey4City");
    }

    @Override
    public void setBJPartnerKey4City(String value) {
        putString("BJPartnerKey4City", value);
    }

    @Override
    public String getBJPartnerKey4Branch() {
        return getString("BJPartnerKey4Branch");
    }

    @Override
    public void setBJPartnerKey4Branch(String value) {
        putString("BJPartnerKey4Branch", value);
    }

    @Override
    public String getBJSecretKey4City() {
        return getString("BJSecretKey4City");
    }

    @Override
    public void setBJSecretKey4City(String value) {
        putString("BJSecretKey4City", value);
    }

    @Override
    public String getBJSecretKey4Branch() {
        return getString("BJSecretKey4Branch");
    }

    @Override
    public void setBJSecretKey4Branch(String value) {
        putString("BJSecretKey4Branch", value);
    }

    /**
     * Reads the 4City document player key, which is an entry separate from the DocPlayer pair
     * above.
     */
    @Override
    public String getServerUrlDocPlayer4City() {
        return getString("ServerUrlDocPlayer4City");
    }

    /**
     * The force-update version codes are stored as ints, one key per device type and role, four in
     * all; an unset code reads back as 0.
     */
    @Override
    public void setAphoneForceUpdateVersionCode4Student(int versionCode) {
        putInt("AphoneForceUpdateVersionCode4Student", versionCode);
    }

    @Override
    public void setAphoneForceUpdateVersionCode4Teacher(int versionCode) {
        putInt("AphoneForceUpdateVersionCode4Teacher", versionCode);
    }

    @Override
    public void setApadForceUpdateVersionCode4Student(int versionCode) {
        putInt("ApadForceUpdateVersionCode4Student", versionCode);
    }

    @Override
    public void setApadForceUpdateVersionCode4Teacher(int versionCode) {
        putInt("ApadForceUpdateVersionCode4Teacher", versionCode);
    }

    /**
     * Returns the code written by setAphoneForceUpdateVersionCode4Student, or 0 if none was
     * written.
     */
    @Override
    public int getAphoneForceUpdateVersionCode4Student() {
        return getInt("AphoneForceUpdateVersionCode4Student");
    }

    /**
     * H5 version code, 0 until first set; for example, after setH5VersionCode(12) this returns 12,
     * while H5VersionCode4Branch keeps its own value.
     */
    @Override
    public int getH5VersionCode() {
        return getInt("H5VersionCode");
    }

    @Override
    public void setH5VersionCode(int versionCode) {
        putInt("H5VersionCode", versionCode);
    }

    @Override
    public int getH5VersionCode4Branch() {
        return getInt("H5VersionCode4Branch");
    }

    @Override
    public void setH5VersionCode4Branch(int versionCode) {
        putInt("H5VersionCode4Branch", versionCode);
    }

    /**
     * Whiteboard version codes use the same int pattern, with plain and 4Branch keys independent
     * of the H5 ones.
     */
    @Override
    public int getWhiteboardVersionCode() {
        return getInt("WhiteboardVersionCode");
    }

    @Override
    public void setWhiteboardVersionCode(int versionCode) {
        putInt("WhiteboardVersionCode", versionCode);
    }

    @Override
    public int getWhiteboardVersionCode4Branch() {
        return getInt("WhiteboardVersionCode4Branch");
    }

    @Override
    public void setWhiteboardVersionCode4Branch(int versionCode) {
        putInt("WhiteboardVersionCode4Branch", versionCode);
    }

    /**
     * Boxes the stored int into an Integer, so the result is never null; an unset flag yields 0.
     */
    @Override
    public Integer isMaintaining() {
        return getInt("IsMaintaining");
    }

    /**
     * Stores the raw int flag; nothing here limits it to 0 or 1.
     */
    @Override
    public void setIsMaintaining(int value) {
        putInt("IsMaintaining", value);
    }

    /**
     * Boxed in the same way as isMaintaining: never null, and 0 when PrepareMaintenance was never
     * written.
     */
    @Override
    public Integer prepareMaintenance() {
        return getInt("PrepareMaintenance");
    }

    @Override
    public void setPrepareMaintenance(int value) {
        putInt("PrepareMaintenance", value);
    }

    /**
     * Returns the stored Is4SIP flag as a primitive int, 0 when unset.
     */
    @Override
    public int is4SIP() {
        return getInt("Is4SIP");
    }

    @Override
    public void setIs4SIP(int is4SIP) {
        putInt("Is4SIP", is4SIP);
    }
}
