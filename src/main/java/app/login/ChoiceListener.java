/*
 * Click callback taking a choice code: 0 means cancel and 1 means confirm.
 */
package app.login;

public interface ChoiceListener {
    int CHOICE_CANCEL = 0;
    int CHOICE_CONFIRM = 1;

    void onClick(int choice);
}
