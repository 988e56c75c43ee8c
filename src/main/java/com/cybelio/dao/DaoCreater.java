/*
 * Keeps one JDBC connection per thread with auto-commit off, opened lazily on the first currentDao
 * call from the url, user and password in the dao.properties resource. The same connection is
 * reused until commitCurrentTx or rollbackCurrentTx ends the transaction, unbinds it from the
 * thread and closes it. Callers must end the transaction on the thread that opened it.
 */
package com.cybelio.dao;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * 当前线程的Dao对象：一个不自动提交的数据库连接，按类路径根下的dao.properties（url、user、password）打开，
 * 直到提交或回滚当前事务为止
 */
public class DaoCreater {

	private static final ThreadLocal<Connection> CURRENT_DAO=new ThreadLocal<Connection>();

	public static Connection currentDao(){
		Connection conn=CURRENT_DAO.get();
		if(conn==null){
			try{
				InputStream in=DaoCreater.class.getResourceAsStream("/dao.properties");
				if(in==null){
					throw new FileNotFoundException("类路径根下没有dao.properties");
				}
				Properties props=new Properties();
				try{
					props.load(in);
				}finally{
					in.close();
				}
				conn=DriverManager.getConnection(props.getProperty("url"),props.getProperty("user"),props.getProperty("password"));
				// With auto-commit off, every statement stays in one transaction until a commit or
				// rollback call.
				conn.setAutoCommit(false);
			}catch(IOException|SQLException e){
				throw new DaoException("打开数据库连接失败!",e);
			}
			// The connection is bound only after a successful open, so a failure leaves nothing
			// bound and the next call tries again.
			CURRENT_DAO.set(conn);
		}
		return conn;
	}

	public static void commitCurrentTx(){
		Connection conn=CURRENT_DAO.get();
		if(conn==null){
			return;
		}
		try{
			conn.commit();
		}catch(SQLException e){
			throw new DaoException("提交事务失败!",e);
		}
		// Close runs only after a successful commit, so a failed commit leaves the connection
		// bound for rollbackCurrentTx.
		close(conn);
	}

	public static void rollbackCurrentTx(){
		Connection conn=CURRENT_DAO.get();
		if(conn==null){
			return;
		}
		try{
			conn.rollback();
		}catch(SQLException e){
			throw new DaoException("回滚事务失败!",e);
		}finally{
			// The connection is unbound and closed even when the rollback throws.
			close(conn);
		}
	}

	private static void close(Connection conn){
		// Unbinding comes first, so the thread still gets a fresh connection next time if close
		// throws.
		CURRENT_DAO.remove();
		try{
			conn.close();
		}catch(SQLException e){
			throw new DaoException("关闭数据库连接失败!",e);
		}
	}
}
