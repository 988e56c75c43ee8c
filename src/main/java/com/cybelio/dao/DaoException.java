/*
 * Unchecked wrapper that keeps a message with the underlying I/O or SQL failure.
 */
package com.cybelio.dao;

/**
 * 数据访问异常（非受检）
 */
public class DaoException extends RuntimeException {

	private static final long serialVersionUID = 4962431375162207436L;

	public DaoException(String message,Throwable cause){
		super(message,cause);
	}
}
