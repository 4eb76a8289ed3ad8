/*
 * Holds one related video as plain public strings that are filled one field at a time through the
 * setters, which only assign and take null as given. The counts stay text, so a count that is
 * missing or not a number is kept as it came.
 */
package com.live.cricket.line.model;

/**
 * One video of the related list: its title, its id text, its thumbnail address and its counts.
 */
public class NewsEntityDataModel {
    public String title;
    public String urlToimage;
    public String url;
    public String CountViews;
    public String Likes;
    public String Unlikes;
    public String Comments;
    public String Heart;

    public void Settitle(String title) {
        this.title = title;
    }

    public void SeturlToimage(String urlToimage) {
        this.urlToimage = urlToimage;
    }

    public void Seturl(String url) {
        this.url = url;
    }

    public void SetCountViews(String countViews) {
        CountViews = countViews;
    }

    public void SetLikes(String likes) {
        Likes = likes;
    }

    public void SetUnlikes(String unlikes) {
        Unlikes = unlikes;
    }

    public void SetComments(String comments) {
        Comments = comments;
    }

    public void SetHeart(String heart) {
        Heart = heart;
    }
}
