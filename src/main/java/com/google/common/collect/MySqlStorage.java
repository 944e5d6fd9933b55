package com.google.common.collect;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dralavia.skillview.bukkit.SkillViewBukkit;
import com.dralavia.skillview.bukkit.u399;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import lombok.SneakyThrows;

public class MySqlStorage extends u582 {
    private String database;
    private String table;

    public MySqlStorage(String database,String table) {
        super();
        this.database = database;
        this.table = table;
    }

    public void initialize(Connection connection) throws SQLException {
        if(!u3b9.Ι_2(connection,this.database)){
            u3b9.ĺ(connection,database);
        }
        if(!u3b9.Ι(connection,database,this.table)){
            this.createTable(connection,database,table);
        }
    }

    @SneakyThrows
    public boolean load(Connection connection,UUID uuid) {
        PreparedStatement statement = connection.prepareStatement("select * from "+database+"."+table+" where uuid=?");
        statement.setString(1,uuid.toString());
        ResultSet resultSet = statement.executeQuery();
        if(resultSet.next()){
            String content = resultSet.getString("config");
            try{
                JsonObject config = new JsonParser().parse(content).getAsJsonObject();
                resultSet.close();
                statement.close();
                u399 densePlayerData = u5d5.Ι(config,uuid);
                this.put(uuid, densePlayerData);
                return true;
            }catch (Exception e){
               resultSet.close();
               statement.close();
               return false;
            }
        }
        resultSet.close();
        statement.close();
        return false;
    }

    public boolean save(Connection connection,u399 playerData) {
        String config = u5d5.Ι(playerData).toString();
        String sql = "replace into "+database+"."+table+"(uuid,config) values (?,?)";
        try(PreparedStatement statement = connection.prepareStatement(sql)){
            statement.setString(1,playerData.Ι_8().toString());
            statement.setString(2,config);
            return statement.executeUpdate() > 0;
        }catch (SQLException e){
            return false;
        }
    }

    private void createTable(Connection connection,String database,String table) throws SQLException {
        PreparedStatement statement = connection.prepareStatement("create table "+database+"."+table+"(uuid varchar(40) PRIMARY KEY,config TEXT)charset=utf8mb4;");
        statement.execute();
        statement.close();
    }
    @SneakyThrows
    public void saveAll(String url, String username, String password, String database, String table) {
        Class.forName("com.mysql.jdbc.Driver");
        Connection connection = DriverManager.getConnection(url,username,password);
        if(!u3b9.Ι_2(connection,database)){
            u3b9.ĺ(connection,database);
        }
        if(!u3b9.Ι(connection,database,table)){
            this.createTable(connection,database,table);
        }
        PreparedStatement statement = connection.prepareStatement("replace into "+database+"."+table+"(uuid,config) values (?,?)");
        int count = 0;
        for (Object key : this.keys()){
            UUID uuid = UUID.fromString((String) key);
            statement.setString(1,key.toString());
            statement.setString(2,u5d5.Ι(this.get(uuid)).toString());
            if(statement.executeUpdate() > 0){
               count++;
            }else{
                SkillViewBukkit.Ι.getLogger().warning("保存uuid为:"+key+"的玩家技能栏配置失败");
            }
            statement.clearParameters();
        }
        statement.close();
        connection.close();
        SkillViewBukkit.Ι.getLogger().info("已储存"+count+"条玩家技能栏配置");
    }
}
