package br.com.brisarix.library.model;

import androidx.databinding.BaseObservable;

/**
 * A question with its answer, shown as a row that opens and closes. The opened flag is local to
 * the screen and does not come from the server.
 */
public class BaseQuestionAnswer extends BaseObservable {

    private String question;
    private String answer;
    private transient boolean opened;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Notifies field id 15, which the help row bindings read as the opened state.
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
        notifyPropertyChanged(15);
    }
}
