/*
 * Maps MainItem to the SQLite table MAIN_ITEM through greenDAO's AbstractDao. It creates and drops
 * the table, binds an entity's fields to insert and update statements, rebuilds entities from
 * cursor rows and manages the Long key. The Properties ordinals fix the column order. createTable,
 * both bindValues overloads and both readEntity methods follow that order, with each bind position
 * one above its ordinal. The key is id, which is null until insert; the database then assigns it
 * and updateKeyAfterInsert copies it back into the entity.
 */
package com.rennovio.news.ui.main.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennovio.news.ui.other.model.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAIN_ITEM".
 */
public class MainItemDao extends AbstractDao<MainItem, Long> {

    public static final String TABLENAME = "MAIN_ITEM";

    /**
     * Properties of entity MainItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column index: readEntity reads offset + ordinal, and bindValues binds
         * ordinal + 1. Only Id is the primary key, and it is stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ItemId = new Property(1, String.class, "itemId", false, "ITEM_ID");
        public final static Property Imgurl = new Property(2, String.class, "imgurl", false, "IMGURL");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Subtitle = new Property(5, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
        public final static Property Num = new Property(7, String.class, "num", false, "NUM");
        public final static Property IsSection = new Property(8, boolean.class, "isSection", false, "IS_SECTION");
    }


    public MainItemDao(DaoConfig config) {
        super(config);
    }
    
    public MainItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_SECTION is the only NOT NULL column, matching the primitive boolean field; the key
        // and all text columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MAIN_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_ID\" TEXT," + // 1: itemId
                "\"IMGURL\" TEXT," + // 2: imgurl
                "\"URL\" TEXT," + // 3: url
                "\"TITLE\" TEXT," + // 4: title
                "\"SUBTITLE\" TEXT," + // 5: subtitle
                "\"TIME\" TEXT," + // 6: time
                "\"NUM\" TEXT," + // 7: num
                "\"IS_SECTION\" INTEGER NOT NULL );"); // 8: isSection
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIN_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MainItem entity) {
        // Statements are reused, so old bindings are cleared first. Any null field is then skipped
        // and stays NULL, and a null id lets SQLite assign the next row id to the INTEGER PRIMARY
        // KEY.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(2, itemId);
        }
 
        String imgurl = entity.getImgurl();
        if (imgurl != null) {
            stmt.bindString(3, imgurl);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(6, subtitle);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(8, num);
        }
        // The boolean is stored as 1 or 0 and is the only value bound on every call.
        stmt.bindLong(9, entity.getIsSection() ? 1L: 0L);
    }

    /**
     * Same bindings for a raw Android statement; this overload and the one above must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MainItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(2, itemId);
        }
 
        String imgurl = entity.getImgurl();
        if (imgurl != null) {
            stmt.bindString(3, imgurl);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(6, subtitle);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(8, num);
        }
        stmt.bindLong(9, entity.getIsSection() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so rows that hold other
        // columns first still map correctly. A NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MainItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor order. NULL text columns become null rather than
        // empty strings, and IS_SECTION is true for any nonzero value.
        MainItem entity = new MainItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // itemId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgurl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subtitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // num
            cursor.getShort(offset + 8) != 0 // isSection
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MainItem entity, int offset) {
        // Refills an existing entity in place with the same column rules, overwriting every field,
        // including a NULL becoming null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgurl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubtitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsSection(cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MainItem entity, long rowId) {
        // Stores the database row id in the entity, so hasKey is true afterwards and later keyed
        // calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MainItem entity) {
        // This check is null-safe; hasKey is not and needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MainItem entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
