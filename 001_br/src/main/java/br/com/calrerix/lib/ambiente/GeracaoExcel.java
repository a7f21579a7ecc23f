/*
 * Writes a list of objects to an XLSX workbook on the given stream: a title in the first row,
 * column headings in the second, and one row per element after that. Columns come from the first
 * element's fields marked with DefinicaoExcel, ordered by ordem. Each cell is filled by calling
 * the field's getter through reflection.
 */
package br.com.calrerix.lib.ambiente;

import br.com.calrerix.lib.anotacao.DefinicaoExcel;
import br.com.calrerix.lib.util.DataHora;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class GeracaoExcel{
	
	public void gerar(String nomePlanilha,String titulo,List<?> listaDados, OutputStream saida) {
		try {
			XSSFWorkbook wb = new XSSFWorkbook();
			XSSFSheet sheet = wb.createSheet(nomePlanilha);
			int linha = 0;
			XSSFRow row = sheet.createRow(linha);
			XSSFCell cell = row.createCell(0);
			cell.setCellValue(titulo);
			linha ++; 
			row = sheet.createRow(linha);
			int posicao = 0;
			
			// This count is also the limit for ordem: a field whose ordem is not below the number
			// of declared fields never gets a column. Two fields with the same ordem both appear,
			// in declaration order. An empty list yields only the title and an empty heading row.
			int totalCampos = listaDados.isEmpty() ? 0 : listaDados.get(0).getClass().getDeclaredFields().length;
			for (int atual = 0; atual < totalCampos ; atual ++) {
				for (Field field : listaDados.get(0).getClass().getDeclaredFields()) {
					if(field.isAnnotationPresent(DefinicaoExcel.class)){
						DefinicaoExcel definicaoExcel = field.getAnnotation(DefinicaoExcel.class);
						if (definicaoExcel.ordem() == atual) {
							cell = row.createCell(posicao++);
							cell.setCellValue(definicaoExcel.titulo());
						}
					}
				}				
			}

			
			for(int i = 0; i < listaDados.size(); i ++){
				
				linha ++; 
				row = sheet.createRow(linha);
				posicao = 0;
				for (int atual = 0; atual < totalCampos ; atual ++) {	
					for (Field field : listaDados.get(0).getClass().getDeclaredFields()) {
						if(field.isAnnotationPresent(DefinicaoExcel.class)){
							DefinicaoExcel definicaoExcel = field.getAnnotation(DefinicaoExcel.class);
							if (definicaoExcel.ordem() == atual) {
								cell = row.createCell(posicao++);
								Object object = listaDados.get(i);
								// The getter is looked up on each element's own class, so every
								// element needs it. A null value leaves the cell blank.
								Method method = metodoGet(object, field.getName());
								Object conteudo = method.invoke(object);
								if (conteudo != null) {
									cell.setCellValue(conteudo.toString());
								}
								
							}
						}
					}				
				}

			}
						
			wb.write(saida);
		} catch (Exception ex) {
			//TODO melhorar tratamento de erros
			System.out.println(ex.getMessage());
			// Any failure, from a missing getter to a write error, reaches the caller wrapped in
			// RuntimeException.
			throw new RuntimeException(ex);
		}
	}
	
	private Method metodoGet(Object object, String campo) throws NoSuchMethodException, SecurityException {
		// A field named "nome" maps to getNome.
		String methodName = "get" + Character.toUpperCase(campo.charAt(0))  +  campo.substring(1); 
		return object.getClass().getMethod(methodName);

	}
	
	/**
	 * A non-null argument is returned as it is, and a null one falls through to the final empty
	 * string.
	 */
	public Object brancoQuantoNull(Object object) {
		if (object != null) {
			return object;
		}
		if (object instanceof BigInteger) {
			return BigInteger.ZERO;
		}
		if (object instanceof BigDecimal) {
			return BigDecimal.ZERO;
		}
		if (object instanceof Date) {
			return null;
		}
		if (object instanceof String) {
			return object;
		}
		if (object instanceof DataHora) {
			DataHora dataHora = new DataHora();
			return dataHora;
		}						
		return "";
	}
}
