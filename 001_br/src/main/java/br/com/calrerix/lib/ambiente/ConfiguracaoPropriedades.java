/*
 * Reads and writes single keys of a Java properties file, and the constructor creates an empty
 * file when none exists. Each call reloads the whole file.
 */
package br.com.calrerix.lib.ambiente;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class ConfiguracaoPropriedades {
	
	private String arquivo;
	private File file;
	
	public ConfiguracaoPropriedades(String arquivo){
		this.arquivo = arquivo;
		this.file = new File(this.arquivo);
		if(!this.file.exists()){
			try {
				this.file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public String getArquivo() {
		return arquivo;
	}

	public String ler(String nome){
		String conteudo = "";
		Properties properties = new Properties();		
		try {
			try (FileInputStream fis = new FileInputStream(file)) {
			properties.load(fis);
			// This is null when the key is absent, and "" only when reading fails.
			conteudo = properties.getProperty(nome);
			fis.close(); 
			}
		} catch (IOException e) {			
			e.printStackTrace();
		} 
		return conteudo;
	}
	
	public void gravar(String nome, String valor){
		Properties properties = new Properties();		
		try {
			try (FileInputStream fis = new FileInputStream(file)) {
			properties.load(fis);
			
			// The output stream is opened only after load, because opening it truncates the file;
			// reversing the order would lose every existing key. store then rewrites all loaded
			// keys plus the new one.
			try (FileOutputStream fos = new FileOutputStream(file)) {
			
			properties.setProperty(nome, valor);
			
			properties.store(fos,"Configura\ufffd\ufffdes do arquivo "+this.arquivo);
			
			fis.close();
			fos.close();			
			}
			}
			
		} catch (IOException e) {			
			e.printStackTrace();
		}
	}
}
