/*
 * Base for renderers: subclasses supply render, setSize and dispose, and each instance starts with
 * an empty, replaceable list of drawable doors.
 */
package de.valbelio.ladyortiger;

import java.util.LinkedList;
import java.util.List;

public abstract class Renderer {

    protected List<DrawableDoor> doors;

    public Renderer() {
        doors = new LinkedList<DrawableDoor>();
    }

    public abstract void render(float delta);

    public abstract void setSize(int width, int height);

    public List<DrawableDoor> getDoors() {
        return doors;
    }

    public void setDoors(List<DrawableDoor> doors) {
        this.doors = doors;
    }

    public abstract void dispose();
}
