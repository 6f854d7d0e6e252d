/*
 * Wraps another WpsController and passes every call to it unchanged, returning openFile's result
 * as is. WpsHelper.setController installs this wrapper around whatever controller it is given,
 * supplying a WpsOpener when that is null, so the delegate it builds with is never null.
 */
package document.wps;

public class ForwardingWpsController implements WpsController {
    /**
     * Fixed at construction; the wrapper keeps no state of its own, so all settings live in the
     * delegate.
     */
    public final WpsController delegate;

    public ForwardingWpsController(WpsController delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setSendSaveBroad(boolean sendSaveBroad) {
        delegate.setSendSaveBroad(sendSaveBroad);
    }

    @Override
    public void setSendCloseBroad(boolean sendCloseBroad) {
        delegate.setSendCloseBroad(sendCloseBroad);
    }

    @Override
    public void setThirdPackage(String thirdPackage) {
        delegate.setThirdPackage(thirdPackage);
    }

    @Override
    public void setClearBuffer(boolean clearBuffer) {
        delegate.setClearBuffer(clearBuffer);
    }

    @Override
    public void setClearTrace(boolean clearTrace) {
        delegate.setClearTrace(clearTrace);
    }

    @Override
    public void setClearFile(boolean clearFile) {
        delegate.setClearFile(clearFile);
    }

    @Override
    public boolean openFile(String filePath) {
        return delegate.openFile(filePath);
    }

    @Override
    public void setOpenMode(int mode) {
        delegate.setOpenMode(mode);
    }

    @Override
    public void setReadPercent(float offset) {
        delegate.setReadPercent(offset);
    }

    @Override
    public void setReadOffsetX(int offset) {
        delegate.setReadOffsetX(offset);
    }

    @Override
    public void setReadOffsetY(int offset) {
        delegate.setReadOffsetY(offset);
    }

    @Override
    public void setAutoJump(boolean autoJump) {
        delegate.setAutoJump(autoJump);
    }

    @Override
    public void setSavePath(String savePath) {
        delegate.setSavePath(savePath);
    }

    @Override
    public void setReadZoom(int zoom) {
        delegate.setReadZoom(zoom);
    }
}
