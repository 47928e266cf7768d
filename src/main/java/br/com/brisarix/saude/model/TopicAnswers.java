/*
 * Plain bean for a topic's question together with its answers, badge data and conclusion text and
 * media. It has no Parcelable support and no SerializedName keys, so its fields carry no JSON key
 * mapping beyond their own names.
 */
package br.com.brisarix.saude.model;

import java.util.List;
import java.util.Map;

public class TopicAnswers {
    private Long id;
    private String question, badgeName, textConclusion;
    /**
     * Each map keeps string values keyed by string, in the same shape as the maps on Topic.
     */
    private Map<String, String> badgeMap, imageConclusion, videoConclusion;
    /**
     * Null until set; the getter returns the same list reference, not a copy.
     */
    private List<TopicAnswer> answers;

    public TopicAnswers() {

    }

    public List<TopicAnswer> getAnswers() {
        return answers;
    }

    public Map<String, String> getBadgeMap() {
        return badgeMap;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public Long getId() {
        return id;
    }

    public Map<String, String> getImageConclusion() {
        return imageConclusion;
    }

    public String getQuestion() {
        return question;
    }

    public String getTextConclusion() {
        return textConclusion;
    }

    public Map<String, String> getVideoConclusion() {
        return videoConclusion;
    }

    public void setAnswers(List<TopicAnswer> answers) {
        this.answers = answers;
    }

    public void setBadgeMap(Map<String, String> badgeMap) {
        this.badgeMap = badgeMap;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageConclusion(Map<String, String> imageConclusion) {
        this.imageConclusion = imageConclusion;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setTextConclusion(String textConclusion) {
        this.textConclusion = textConclusion;
    }

    public void setVideoConclusion(Map<String, String> videoConclusion) {
        this.videoConclusion = videoConclusion;
    }
}
