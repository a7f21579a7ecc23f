/*
 * Runs Instalacao.registrarJarInstalado first on every start, then passes the arguments either to
 * a located VersaoBaixada or, when none is found, to MainFx.main.
 */
package br.com.calrerix.jogos.main;

import br.com.calrerix.jogos.atualizacao.Instalacao;
import br.com.calrerix.jogos.atualizacao.VersaoBaixada;

/**
 * Entrada da aplicação. Registra o JAR instalado e, se houver uma versão baixada, abre essa
 * versão; senão, sobe a interface do JAR atual.
 */
public class Main {

  public static void main(String[] args) {
    Instalacao.registrarJarInstalado();
    VersaoBaixada.localizar().ifPresentOrElse(versao -> versao.abrir(args), () -> MainFx.main(args));
  }
}
