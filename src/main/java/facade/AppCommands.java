package facade;

import app.account.command.SmsSender;

/**
 * Commands run by a screen's handler for code 6: the SMS send-result wait (20 s) is over, so a
 * send still unanswered counts as failed.
 */
public class AppCommands {
    public static void execute() {
        SmsSender.notifySendFailed();
    }
}
