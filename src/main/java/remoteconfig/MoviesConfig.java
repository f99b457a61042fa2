package remoteconfig;

import com.google.gson.annotations.SerializedName;

/**
 * Movies section of the remote config: the details page settings and the feedback link.
 */
public class MoviesConfig {
    @SerializedName("movie_details")
    private MovieDetails movieDetails;
    @SerializedName("feedback_link")
    private FeedbackLink feedbackLink;

    public MovieDetails getMovieDetails() {
        return movieDetails;
    }

    public FeedbackLink getFeedbackLink() {
        return feedbackLink;
    }

    /** How many detail page openings pass between two notification prompts. */
    public static class MovieDetails {
        @SerializedName("notification_threshold")
        private Integer notificationThreshold;

        public Integer getNotificationThreshold() {
            return notificationThreshold;
        }
    }

    public static class FeedbackLink {
        @SerializedName("url")
        private String feedbackLinkUrl;

        public String getFeedbackLinkUrl() {
            return feedbackLinkUrl;
        }
    }
}
