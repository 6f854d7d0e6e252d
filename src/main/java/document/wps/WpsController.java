/*
 * Declares setters for the options an office viewer is opened with, plus openFile, which launches
 * it; callers set the options before calling openFile.
 */
package document.wps;

public interface WpsController {

    /**
     * setOpenMode takes one of these; WpsOpener turns 1, 2 and 3 into names and any other value
     * into Normal.
     */
    int MODE_NORMAL = 0;
    int MODE_READ_ONLY = 1;
    int MODE_READ_MODE = 2;
    int MODE_SAVE_ONLY = 3;

    void setSendSaveBroad(boolean sendSaveBroad);

    void setSendCloseBroad(boolean sendCloseBroad);

    void setThirdPackage(String thirdPackage);

    void setClearBuffer(boolean clearBuffer);

    void setClearTrace(boolean clearTrace);

    void setClearFile(boolean clearFile);

    boolean openFile(String filePath);

    /**
     * 打开模式：{@link #MODE_NORMAL}、{@link #MODE_READ_ONLY}、{@link #MODE_READ_MODE}、{@link #MODE_SAVE_ONLY}
     */
    void setOpenMode(int mode);

    void setReadPercent(float offset);

    void setReadOffsetX(int offset);

    void setReadOffsetY(int offset);

    void setAutoJump(boolean autoJump);

    /**
     * 存储路径
     */
    void setSavePath(String savePath);

    /**
     * 设置缩放比例（百分比）
     */
    void setReadZoom(int zoom);

}
