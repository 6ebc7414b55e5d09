/*
 * Holds one video record's nine string fields, set once in the constructor; only season id, name
 * and description can be read back, and a season id of "current" is what the adapter treats as its
 * loading row.
 */
package com.belsaza.beyblade.Model;

public class Pojo_Data {
    private String id, season_id, language, video_id, name, link, description, add_date, status;

    public Pojo_Data(String id, String season_id, String language, String video_id, String name, String link, String description, String add_date, String status) {
        this.id = id;
        this.season_id = season_id;
        this.language = language;
        this.video_id = video_id;
        this.name = name;
        this.link = link;
        this.description = description;
        this.add_date = add_date;
        this.status = status;
    }

    public String getSeason_id() {
        return season_id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
