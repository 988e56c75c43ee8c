/*
 * Checks which requests get their thread's transaction committed or rolled back, according to
 * WEB-INF/tx.properties in a TestWebapp. In each case a page inserts a row. The test thread then
 * checks the shared table t through saved, which rolls back its own read so that no connection
 * stays bound between checks.
 */
package com.cybelio.web.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.BeforeClass;
import org.junit.Test;

import com.cybelio.dao.DaoCreater;
import com.cybelio.web.TestWebapp;

/**
 * insert.jsp与insert.jspf（同一页面）按参数v插入一行，带fail参数时再抛出DaoException
 */
public class CurrentDaoFilterTest {

	@BeforeClass
	public static void createTable() throws Exception{
		// The table is created and committed once from the test thread, so the pages served later
		// can insert into it.
		DaoCreater.currentDao().createStatement().execute("create table if not exists t(v varchar(40))");
		DaoCreater.commitCurrentTx();
	}

	private static boolean saved(String v) throws Exception{
		PreparedStatement ps=DaoCreater.currentDao().prepareStatement("select count(*) from t where v=?");
		ps.setString(1,v);
		ResultSet rs=ps.executeQuery();
		rs.next();
		boolean found=rs.getInt(1)>0;
		DaoCreater.rollbackCurrentTx();
		return found;
	}

	/**
	 * 没有tx.properties或它不能读时都按默认规则；/rt取得当前Dao后抛出RuntimeException
	 */
	@Test
	public void pageIsCommittedOrRolledBackByDefaultRules() throws Exception{
		// null means there is no tx.properties at all, and "" makes it a directory that cannot be
		// read as a file.
		for(String txProperties:new String[]{null,""}){
			TestWebapp app=new TestWebapp(txProperties);
			try{
				assertEquals("ok",app.get("/insert.jsp?v=commit",null).trim());
				assertTrue(saved("commit"));
				app.get("/insert.jsp?v=rollback&fail=1",null);
				assertEquals(500,app.status);
				assertFalse(saved("rollback"));
				assertEquals("ok",app.get("/insert.jspf?v=default-jspf",null).trim());
				// Under the default rules a .jspf request returns normally, but its row is not
				// kept.
				assertFalse(saved("default-jspf"));
				final Connection[] used=new Connection[1];
				app.context.addServlet(new ServletHolder(new HttpServlet(){
					protected void service(HttpServletRequest req,HttpServletResponse resp){
						used[0]=DaoCreater.currentDao();
						throw new IllegalStateException("runtime test");
					}
				}),"/rt");
				app.get("/rt",null);
				assertEquals(500,app.status);
				// The servlet threw after it took a connection, and that connection is still
				// closed when the request ends.
				assertTrue(used[0].isClosed());
			}finally{
				app.stop();
			}
		}
	}

	@Test
	public void txRegexReplacesDefaultRules() throws Exception{
		// The Java literal gives the file text tx=.*\\.jspf, and Properties.load turns the double
		// backslash into one, so the regex is .*\.jspf.
		TestWebapp app=new TestWebapp("tx=.*\\\\.jspf");
		try{
			app.get("/insert.jspf?v=regex-jspf",null);
			assertTrue(saved("regex-jspf"));
			app.get("/insert.jsp?v=regex-jsp",null);
			assertFalse(saved("regex-jsp"));
		}finally{
			app.stop();
		}
	}

	@Test
	public void blankOrMissingTxWrapsNothing() throws Exception{
		// A blank tx value or a missing tx key wraps no request, so the insert is never committed.
		for(String txProperties:new String[]{"tx= ","other=.*"}){
			TestWebapp app=new TestWebapp(txProperties);
			try{
				assertEquals("ok",app.get("/insert.jsp?v=notx",null).trim());
				assertFalse(saved("notx"));
			}finally{
				app.stop();
			}
		}
	}
}
