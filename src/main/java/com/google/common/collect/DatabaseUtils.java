package com.google.common.collect;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * @intro: 数据库与表的检查和创建
 */
public class DatabaseUtils {
    public static boolean databaseExists(Connection connection, String database) throws SQLException {
        return exists(connection, "select 1 from information_schema.schemata where schema_name=?", database);
    }

    public static void createDatabase(Connection connection, String database) throws SQLException {
        // A database name is an identifier and cannot be a parameter.
        try (PreparedStatement statement = connection.prepareStatement("create database " + database)) {
            statement.execute();
        }
    }

    public static boolean tableExists(Connection connection, String database, String table) throws SQLException {
        return exists(connection, "select 1 from information_schema.tables where table_schema=? and table_name=?",
                database, table);
    }

    private static boolean exists(Connection connection, String sql, String... values) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setString(i + 1, values[i]);
            }
            try (ResultSet resultSet = statement.executeQuery()) {
                return resultSet.next();
            }
        }
    }
}
