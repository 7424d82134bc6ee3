/*
 * Immutable holder of one mod's description, image, name and file strings. The constructor sets
 * them once and plain getters read them. Being Serializable lets a whole instance ride in an
 * Intent extra, which works while every field stays a String.
 */
package tellaza.best.maps.custom;

import java.io.Serializable;

/**
 * One mod of editorial.json. It travels to Frame as the Serializable extra "afas".
 */
public class ModeMinecraft implements Serializable {

    private final String description;
    private final String image;
    private final String name;
    private final String file;

    public ModeMinecraft(String description, String image, String name, String file) {
        this.description = description;
        this.image = image;
        this.name = name;
        this.file = file;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getFile() {
        return file;
    }
}
