/*
 * A help entry with a priority, a question, an answer and a flag for whether the answer is
 * expandable, parceled in that order. It has no serialized-name annotations, unlike the diet
 * models, so any JSON mapping uses the field names as written.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscountCardHelp implements Parcelable {

    private int priority;
    private String question;
    private String answer;
    /**
     * The getter is isAnswerExpandable and the setter is setAnswerExpandable, so bean-style tools
     * see this property as answerExpandable.
     */
    private boolean isAnswerExpandable;

    public DiscountCardHelp() {
    }

    protected DiscountCardHelp(Parcel in) {
        priority = in.readInt();
        question = in.readString();
        answer = in.readString();
        // Stored as one byte, 1 for true and 0 for false. Any non-zero byte reads back as true.
        isAnswerExpandable = in.readByte() != 0;
    }

    public static final Creator<DiscountCardHelp> CREATOR = new Creator<DiscountCardHelp>() {
        @Override
        public DiscountCardHelp createFromParcel(Parcel in) {
            return new DiscountCardHelp(in);
        }

        @Override
        public DiscountCardHelp[] newArray(int size) {
            return new DiscountCardHelp[size];
        }
    };

    public String getAnswer() {
        return answer;
    }

    public int getPriority() {
        return priority;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isAnswerExpandable() {
        return isAnswerExpandable;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerExpandable(boolean answerExpandable) {
        isAnswerExpandable = answerExpandable;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(priority);
        dest.writeString(question);
        dest.writeString(answer);
        dest.writeByte((byte) (isAnswerExpandable ? 1 : 0));
    }
}
