package com.torbedor.read.kt.model;

/**
 * Asks for the cash invitation window.
 */
public class EventCashInviteeWindowShow {
    public InvitationResultEntry invitationResultEntry;

    public EventCashInviteeWindowShow(InvitationResultEntry invitationResultEntry) {
        this.invitationResultEntry = invitationResultEntry;
    }

    public InvitationResultEntry getInvitationResultEntry() {
        return invitationResultEntry;
    }

    public void setInvitationResultEntry(InvitationResultEntry invitationResultEntry) {
        this.invitationResultEntry = invitationResultEntry;
    }
}
