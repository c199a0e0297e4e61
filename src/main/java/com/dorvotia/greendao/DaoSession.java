/*
 * Holds one greenDAO data-access object for each of five entity types and hands them out through
 * getters. The constructor takes the shared config map and clones each entry, so this session owns
 * its identity scope. It then builds each DAO over its clone and registers it against its entity
 * class with the base session. clear() empties only these per-session identity scopes, so cached
 * entities are read from the database again on their next load. The DAOs and their configs stay in
 * place after clear().
 */
package com.dorvotia.greendao;

import com.yh.sc_peddler.AudioRecord.Record;
import com.yh.sc_peddler.bean.Coupons_YHJ;
import com.yh.sc_peddler.bean.SearchDoorDao;
import com.yh.sc_peddler.bean.SearchDoorDaoHeight;
import com.yh.sc_peddler.bean.SearchDoorDaoThickness;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs taken from the map; each one carries the identity scope
     * that clear() empties.
     */
    private final DaoConfig recordDaoConfig;
    private final DaoConfig coupons_YHJDaoConfig;
    private final DaoConfig searchDoorDaoDaoConfig;
    private final DaoConfig searchDoorDaoHeightDaoConfig;
    private final DaoConfig searchDoorDaoThicknessDaoConfig;

    private final RecordDao recordDao;
    private final Coupons_YHJDao coupons_YHJDao;
    private final SearchDoorDaoDao searchDoorDaoDao;
    private final SearchDoorDaoHeightDao searchDoorDaoHeightDao;
    private final SearchDoorDaoThicknessDao searchDoorDaoThicknessDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope in this session instead of in the shared map entry. If
        // the map has no entry for a class, get returns null and the clone call throws
        // NullPointerException.
        recordDaoConfig = daoConfigMap.get(RecordDao.class).clone();
        // Applies the caller's scope type to this session's copy before any DAO is built on it.
        recordDaoConfig.initIdentityScope(type);

        coupons_YHJDaoConfig = daoConfigMap.get(Coupons_YHJDao.class).clone();
        coupons_YHJDaoConfig.initIdentityScope(type);

        searchDoorDaoDaoConfig = daoConfigMap.get(SearchDoorDaoDao.class).clone();
        searchDoorDaoDaoConfig.initIdentityScope(type);

        searchDoorDaoHeightDaoConfig = daoConfigMap.get(SearchDoorDaoHeightDao.class).clone();
        searchDoorDaoHeightDaoConfig.initIdentityScope(type);

        searchDoorDaoThicknessDaoConfig = daoConfigMap.get(SearchDoorDaoThicknessDao.class).clone();
        searchDoorDaoThicknessDaoConfig.initIdentityScope(type);

        // Each DAO is built only after all five configs are ready, and each gets its own cloned
        // config together with this session.
        recordDao = new RecordDao(recordDaoConfig, this);
        coupons_YHJDao = new Coupons_YHJDao(coupons_YHJDaoConfig, this);
        searchDoorDaoDao = new SearchDoorDaoDao(searchDoorDaoDaoConfig, this);
        searchDoorDaoHeightDao = new SearchDoorDaoHeightDao(searchDoorDaoHeightDaoConfig, this);
        searchDoorDaoThicknessDao = new SearchDoorDaoThicknessDao(searchDoorDaoThicknessDaoConfig, this);

        // Registration maps each entity class to its DAO in the base session, so the generic
        // entity methods of AbstractDaoSession can find the right DAO from an object's class.
        registerDao(Record.class, recordDao);
        registerDao(Coupons_YHJ.class, coupons_YHJDao);
        registerDao(SearchDoorDao.class, searchDoorDaoDao);
        registerDao(SearchDoorDaoHeight.class, searchDoorDaoHeightDao);
        registerDao(SearchDoorDaoThickness.class, searchDoorDaoThicknessDao);
    }
    
    /**
     * Stored rows are untouched; only cached entity instances are dropped.
     */
    public void clear() {
        recordDaoConfig.clearIdentityScope();
        coupons_YHJDaoConfig.clearIdentityScope();
        searchDoorDaoDaoConfig.clearIdentityScope();
        searchDoorDaoHeightDaoConfig.clearIdentityScope();
        searchDoorDaoThicknessDaoConfig.clearIdentityScope();
    }

    public RecordDao getRecordDao() {
        return recordDao;
    }

    public Coupons_YHJDao getCoupons_YHJDao() {
        return coupons_YHJDao;
    }

    public SearchDoorDaoDao getSearchDoorDaoDao() {
        return searchDoorDaoDao;
    }

    public SearchDoorDaoHeightDao getSearchDoorDaoHeightDao() {
        return searchDoorDaoHeightDao;
    }

    public SearchDoorDaoThicknessDao getSearchDoorDaoThicknessDao() {
        return searchDoorDaoThicknessDao;
    }

}
