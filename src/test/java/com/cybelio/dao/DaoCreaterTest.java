/*
 * Runs DaoCreater against the database named in dao.properties and checks three things: one
 * connection per thread until the transaction ends, end calls that do nothing when no connection
 * is bound, and a failed commit that keeps the connection.
 */
package com.cybelio.dao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;

import org.junit.Test;

public class DaoCreaterTest {

	@Test
	public void oneConnectionPerThreadUntilTxEnds() throws Exception{
		Connection conn=DaoCreater.currentDao();
		assertSame(conn,DaoCreater.currentDao());
		assertFalse(conn.getAutoCommit());
		DaoCreater.commitCurrentTx();
		assertTrue(conn.isClosed());
		Connection next=DaoCreater.currentDao();
		assertNotSame(conn,next);
		DaoCreater.rollbackCurrentTx();
		assertTrue(next.isClosed());
		// No connection is bound here, so both calls return without doing anything.
		DaoCreater.commitCurrentTx();
		DaoCreater.rollbackCurrentTx();
	}

	@Test
	public void failedCommitLeavesConnectionForRollback() throws Exception{
		Connection conn=DaoCreater.currentDao();
		// Closing the connection directly makes the next commit throw.
		conn.close();
		try{
			DaoCreater.commitCurrentTx();
			fail();
		}catch(DaoException e){
			assertSame(conn,DaoCreater.currentDao());
		}
		try{
			DaoCreater.rollbackCurrentTx();
		}catch(DaoException e){
		}
		// The rollback's finally unbinds the connection even if the rollback throws, so a new
		// connection is opened here.
		assertNotSame(conn,DaoCreater.currentDao());
		DaoCreater.rollbackCurrentTx();
	}
}
