package com.google.common.collect;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

public abstract class SkillViewCodec {
    public static u719 readKey(ByteArrayDataInput buf) {
        String file = buf.readUTF();
        DataSource dataSource = DataSource.fromId(buf.readInt());
        return new u719(file, dataSource);
    }

    public static void writeKey(u719 key,ByteArrayDataOutput buf) {
        buf.writeUTF(key.Ι());
        buf.writeInt(key.Ι_2().getId());
    }

    public static Region readLocation(ByteArrayDataInput buf) {
        u719 key = readKey(buf);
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


    public static uec0 readConfig(ByteArrayDataInput buf){
        String name = buf.readUTF();
        float width = buf.readFloat();
        float height = buf.readFloat();
        Region region = readLocation(buf);
        return new uec0(name, width, height, region);
    }
    public static void writeConfig(uec0 config,ByteArrayDataOutput buf){
        buf.writeUTF(config.Ι());
        buf.writeFloat(config.Ι_2());
        buf.writeFloat(config.ĺ());
        writeLocation(config.Ι_3(),buf);
    }
}
