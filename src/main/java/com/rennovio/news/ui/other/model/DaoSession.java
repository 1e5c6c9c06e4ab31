/*
 * Holds one working DAO per table for a single greenDAO session. The constructor clones each DAO's
 * config from the master's map, gives the clone the requested identity scope, builds the DAO on it
 * and registers the DAO under its entity class. The getters return these same three DAO instances
 * for the whole life of the session.
 */
package com.rennovio.news.ui.other.model;

import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.main.model.MainItemDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig mainItemDaoConfig;
    private final DaoConfig historyItemDaoConfig;
    private final DaoConfig searchItemDaoConfig;

    private final MainItemDao mainItemDao;
    private final HistoryItemDao historyItemDao;
    private final SearchItemDao searchItemDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives each session its own identity cache; if DaoMaster did not register a DAO
        // class, get returns null and clone throws a NullPointerException here.
        mainItemDaoConfig = daoConfigMap.get(MainItemDao.class).clone();
        mainItemDaoConfig.initIdentityScope(type);

        historyItemDaoConfig = daoConfigMap.get(HistoryItemDao.class).clone();
        historyItemDaoConfig.initIdentityScope(type);

        searchItemDaoConfig = daoConfigMap.get(SearchItemDao.class).clone();
        searchItemDaoConfig.initIdentityScope(type);

        mainItemDao = new MainItemDao(mainItemDaoConfig, this);
        historyItemDao = new HistoryItemDao(historyItemDaoConfig, this);
        searchItemDao = new SearchItemDao(searchItemDaoConfig, this);

        // Registering lets the session's generic insert, load and delete calls find the right DAO
        // from an entity's class.
        registerDao(MainItem.class, mainItemDao);
        registerDao(HistoryItem.class, historyItemDao);
        registerDao(SearchItem.class, searchItemDao);
    }

    public MainItemDao getMainItemDao() {
        return mainItemDao;
    }

    public HistoryItemDao getHistoryItemDao() {
        return historyItemDao;
    }

    public SearchItemDao getSearchItemDao() {
        return searchItemDao;
    }

}
