/*
 * Stores each player's bar as one JSON text row keyed by UUID string in a MySQL table, moving it
 * between that table and the inherited in-memory store. initialize should run first on a
 * connection, since it creates the database and then the table if either is missing. load and save
 * use a caller-owned connection, while saveAll opens and closes its own from the given
 * credentials.
 */
package com.google.common.collect;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dralavia.skillview.bukkit.SkillViewBukkit;
import com.dralavia.skillview.bukkit.PlayerBar;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

public class MySqlStorage extends AbstractPlayerBarStore {
    private String database;
    private String table;

    public MySqlStorage(String database,String table) {
        super();
        this.database = database;
        this.table = table;
    }

    public void initialize(Connection connection) throws SQLException {
        if(!DatabaseUtils.databaseExists(connection,this.database)){
            DatabaseUtils.createDatabase(connection,database);
        }
        if(!DatabaseUtils.tableExists(connection,database,this.table)){
            this.createTable(connection,database,table);
        }
    }

    public boolean load(Connection connection,UUID uuid) throws SQLException {
        // The statement is closed by try-with-resources; the result set is closed by hand on each
        // of the three exits.
        try(PreparedStatement statement = connection.prepareStatement("select * from "+database+"."+table+" where uuid=?")){
            statement.setString(1,uuid.toString());
            ResultSet resultSet = statement.executeQuery();
            if(resultSet.next()){
                String content = resultSet.getString("config");
                try{
                    // Any parse or conversion failure is logged and returned as false; errors from
                    // the query itself still propagate to the caller.
                    JsonObject config = new JsonParser().parse(content).getAsJsonObject();
                    resultSet.close();
                    PlayerBar skillBar = BarJsonSerializer.barFromJson(config,uuid);
                    this.put(uuid, skillBar);
                    return true;
                }catch (Exception e){
                   SkillViewBukkit.instance.getLogger().warning("读取uuid为:"+uuid+"的玩家技能栏配置失败");
                   resultSet.close();
                   return false;
                }
            }
            resultSet.close();
            return false;
        }
    }

    public boolean save(Connection connection,PlayerBar playerData) {
        // Serialization runs outside the try, so its exceptions are not turned into false.
        String config = BarJsonSerializer.barToJson(playerData).toString();
        // REPLACE first deletes any row with the same uuid key, so each player keeps one row; a
        // replaced row counts 2 affected rows and a new row 1, both above zero.
        String sql = "replace into "+database+"."+table+"(uuid,config) values (?,?)";
        try(PreparedStatement statement = connection.prepareStatement(sql)){
            statement.setString(1,playerData.getUuid().toString());
            statement.setString(2,config);
            return statement.executeUpdate() > 0;
        }catch (SQLException e){
            return false;
        }
    }

    private void createTable(Connection connection,String database,String table) throws SQLException {
        // A UUID string is 36 characters, which fits varchar(40); utf8mb4 lets the JSON text hold
        // any Unicode character.
        PreparedStatement statement = connection.prepareStatement("create table "+database+"."+table+"(uuid varchar(40) PRIMARY KEY,config TEXT)charset=utf8mb4;");
        statement.execute();
        statement.close();
    }
    public void saveAll(String url, String username, String password, String database, String table) throws ClassNotFoundException, SQLException {
        // Loads the MySQL driver class by name before DriverManager is asked for a connection.
        Class.forName("com.mysql.jdbc.Driver");
        try(Connection connection = DriverManager.getConnection(url,username,password)){
            if(!DatabaseUtils.databaseExists(connection,database)){
                DatabaseUtils.createDatabase(connection,database);
            }
            if(!DatabaseUtils.tableExists(connection,database,table)){
                this.createTable(connection,database,table);
            }
            try(PreparedStatement statement = connection.prepareStatement("replace into "+database+"."+table+"(uuid,config) values (?,?)")){
                int count = 0;
                for (Object key : this.keys()){
                    // Each key is cast to String and parsed as a UUID, so a key of another type or
                    // format throws and ends the whole save.
                    UUID uuid = UUID.fromString((String) key);
                    statement.setString(1,key.toString());
                    statement.setString(2,BarJsonSerializer.barToJson(this.get(uuid)).toString());
                    if(statement.executeUpdate() > 0){
                       count++;
                    }else{
                        SkillViewBukkit.instance.getLogger().warning("保存uuid为:"+key+"的玩家技能栏配置失败");
                    }
                    statement.clearParameters();
                }
                SkillViewBukkit.instance.getLogger().info("已储存"+count+"条玩家技能栏配置");
            }
        }
    }
}
