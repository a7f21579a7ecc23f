package com.sybase.jdbc3.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in for the Sybase jConnect driver, which no registry serves: it takes the
 * "jdbc:sybase:Tds:host:port/db" URLs that ConexaoBancoDados builds and hands them on to jTDS
 * ("jdbc:jtds:sybase://host:port/db").
 */
public class SybDriver implements Driver {

	private static final String PREFIXO = "jdbc:sybase:Tds:";

	private final Driver jtds = new net.sourceforge.jtds.jdbc.Driver();

	static String urlJtds(String url) {
		return "jdbc:jtds:sybase://" + url.substring(PREFIXO.length());
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		return acceptsURL(url) ? jtds.connect(urlJtds(url), info) : null;
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIXO);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		return jtds.getPropertyInfo(urlJtds(url), info);
	}

	/**
	 * The version numbers reported here are those of the jTDS driver behind this class, not the
	 * real jConnect driver's own release numbers.
	 */
	@Override
	public int getMajorVersion() {
		return jtds.getMajorVersion();
	}

	@Override
	public int getMinorVersion() {
		return jtds.getMinorVersion();
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
