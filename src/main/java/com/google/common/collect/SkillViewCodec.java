/*
 * Paired static readers and writers for DataLocation, Region and Widget on Guava byte streams;
 * each reader consumes fields in exactly the order its writer emits them, and the larger types
 * nest the smaller ones.
 */
package com.google.common.collect;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

public abstract class SkillViewCodec {
    /**
     * Layout is a modified-UTF-8 string then an int id; an id other than 0 or 1 yields a key with
     * a null source.
     */
    public static DataLocation readKey(ByteArrayDataInput buf) {
        String file = buf.readUTF();
        DataSource dataSource = DataSource.fromId(buf.readInt());
        return new DataLocation(file, dataSource);
    }

    public static void writeKey(DataLocation key,ByteArrayDataOutput buf) {
        buf.writeUTF(key.getLocation());
        buf.writeInt(key.getType().getId());
    }

    public static Region readLocation(ByteArrayDataInput buf) {
        DataLocation key = readKey(buf);
        int x = buf.readInt();
        int y = buf.readInt();
        int width = buf.readInt();
        int height = buf.readInt();
        return new Region(key, x, y, width, height);
    }

    public static void writeLocation(Region location,ByteArrayDataOutput buf){
        writeKey(location.getKey(), buf);
        buf.writeInt(location.getX());
        buf.writeInt(location.getY());
        buf.writeInt(location.getWidth());
        buf.writeInt(location.getHeight());
    }


    /**
     * Widget layout: name, width and height as floats, then its texture region, which itself
     * begins with its key.
     */
    public static Widget readConfig(ByteArrayDataInput buf){
        String name = buf.readUTF();
        float width = buf.readFloat();
        float height = buf.readFloat();
        Region region = readLocation(buf);
        return new Widget(name, width, height, region);
    }
    public static void writeConfig(Widget config,ByteArrayDataOutput buf){
        buf.writeUTF(config.getName());
        buf.writeFloat(config.getWidth());
        buf.writeFloat(config.getHeight());
        writeLocation(config.getTexture(),buf);
    }
}
