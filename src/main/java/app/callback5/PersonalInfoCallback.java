/*
 * Declares three callbacks: sync, close, and delivery of loaded PersionalBean data.
 */
package app.callback5;

import com.torbedor.iReader.persional.model.PersionalBean;

public interface PersonalInfoCallback {
    void onSync();

    void onClose();

    void onPersonalInfoLoaded(PersionalBean persionalBean);
}
