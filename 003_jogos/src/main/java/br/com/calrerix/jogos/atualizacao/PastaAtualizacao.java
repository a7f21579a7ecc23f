/*
 * Manages the on-disk state of downloaded versions in one folder: the newest jar;
 * instalada.properties describing it; tentativas.txt counting starts since installation; and
 * recusada.txt naming the one version refused after failing. Installing resets the counter. Each
 * start of the downloaded version adds an attempt, and confirmarFuncionamento clears the count
 * once the version runs. A version that keeps failing therefore reaches the limit and is refused,
 * which deletes its manifest and blocks downloading it again. Only one refused version is
 * remembered, because recusar overwrites the file.
 */
package br.com.calrerix.jogos.atualizacao;

import br.com.calrerix.lib.util.Log;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Optional;

/**
 * Guarda as versões baixadas dentro da pasta do usuário e controla as tentativas de inicialização.
 */
public class PastaAtualizacao {
	
	
	/**
	 * Tentativas de inicialização toleradas antes de descartar a versão baixada.
	 */
	private static final int MAXIMO_TENTATIVAS = 2;
	
	private final Path pasta;
	private final Plataforma plataforma;
	
	
	/**
	 * Cria o gerenciador compartilhando manifesto, jars e estado dentro de uma pasta.
	 */
	public PastaAtualizacao(Path pasta, Plataforma plataforma) {
		this.pasta = pasta;
		this.plataforma = plataforma;
	}
	
	
	/**
	 * Traz o gerenciador na pasta padrão do usuário, ou na informada por propriedade de sistema.
	 */
	public static PastaAtualizacao padrao() {
		var informada = System.getProperty("jogos.pasta");
		var pasta = informada == null ? localizarPastaDoUsuario() : Path.of(informada);
		return new PastaAtualizacao(pasta, Plataforma.detectar());
	}
	
	
	/**
	 * Traz o manifesto da última versão instalada, ou vazio quando nunca houve instalação.
	 */
	public Optional<Manifesto> lerManifesto() throws IOException {
		var arquivo = localizarManifesto();
		if (Files.notExists(arquivo))
			return Optional.empty();
		
		try (Reader conteudo = Files.newBufferedReader(arquivo)) {
			return Optional.of(Manifesto.ler(conteudo));
		}
	}
	
	
	/**
	 * Traz o caminho esperado do jar de uma versão instalada.
	 */
	public Path localizarJar(Manifesto manifesto) {
		return this.pasta.resolve(manifesto.nomeDoJar(this.plataforma));
	}
	
	
	/**
	 * Cria um arquivo temporário dentro da pasta para receber o download.
	 */
	public Path criarTemporario() throws IOException {
		// Creating the temporary file in the same folder as the final jar keeps the later move in
		// instalar on one file system.
		Files.createDirectories(this.pasta);
		return Files.createTempFile(this.pasta, "download-", ".tmp");
	}
	
	
	/**
	 * Promove o arquivo baixado a jar da próxima inicialização e limpa versões antigas.
	 */
	public void instalar(Manifesto manifesto, Path baixado) throws IOException {
		// The jar is moved before the manifest is rewritten, so a failed move leaves the previous
		// manifest in place. REPLACE_EXISTING covers downloading a version whose jar is still
		// present.
		Files.move(baixado, localizarJar(manifesto), StandardCopyOption.REPLACE_EXISTING);
		try (Writer conteudo = Files.newBufferedWriter(localizarManifesto())) {
			manifesto.gravar(conteudo);
		}
		// Removing the counter gives the new version a fresh allowance of starts.
		Files.deleteIfExists(localizarTentativas());
		removerJarsAntigos(localizarJar(manifesto));
	}
	
	
	/**
	 * Informa se a versão ainda não foi baixada e não foi recusada após falhar.
	 */
	public boolean isInedita(String versao) throws IOException {
		// For example, with 1.5.0 installed, isInedita("1.5.0") is false. For 1.6.0 it is true
		// unless recusada.txt holds exactly "1.6.0".
		var instalada = lerManifesto()
				.map(Manifesto::versao)
				.filter(versao::equals)
				.isPresent();
		return !instalada && !isRecusada(versao);
	}
	
	
	/**
	 * Informa se a versão instalada já foi inicializada além do limite de tolerância.
	 */
	public boolean isTentativaEsgotada() throws IOException {
		// With a limit of 2, and no confirmation, the third start finds a count of 2 and the
		// version is refused. A downloaded version thus gets two starts to confirm that it works.
		return contarTentativas() >= MAXIMO_TENTATIVAS;
	}
	
	
	/**
	 * Anota mais uma tentativa de inicialização da versão instalada.
	 */
	public void registrarTentativa() throws IOException {
		Files.writeString(localizarTentativas(), String.valueOf(contarTentativas() + 1));
	}
	
	
	/**
	 * Confirma o funcionamento da versão, zerando o contador de tentativas.
	 */
	public void confirmarFuncionamento() {
		// Failures are only logged. The version is already running, and a leftover counter costs
		// at most one of its tolerated starts.
		try {
			Files.deleteIfExists(localizarTentativas());
		} catch (IOException e) {
			Log.gerar(e);
		}
	}
	
	
	/**
	 * Recusa a versão baixada, impedindo repetir o download.
	 */
	public void recusar(Manifesto manifesto) throws IOException {
		// The version is recorded before the manifest is removed. If descartar then fails, the
		// version is still never offered for download again.
		Files.writeString(localizarRecusada(), manifesto.versao());
		descartar();
	}
	
	
	/**
	 * Remove o manifesto e o contador de tentativas da versão atual.
	 */
	public void descartar() throws IOException {
		Files.deleteIfExists(localizarManifesto());
		Files.deleteIfExists(localizarTentativas());
	}
	
	
	/**
	 * Informa se a versão é a recusada após uma falha.
	 */
	private boolean isRecusada(String versao) throws IOException {
		var arquivo = localizarRecusada();
		if (Files.notExists(arquivo))
			return false;
		// This is an exact comparison without strip, unlike the counter. recusar writes the
		// version with no line break, so the two match.
		return Files.readString(arquivo).equals(versao);
	}
	
	
	/**
	 * Lê o contador de tentativas, zero quando nenhuma inicialização foi tentada.
	 */
	private int contarTentativas() throws IOException {
		var arquivo = localizarTentativas();
		if (Files.notExists(arquivo))
			return 0;
		// A file holding non-numeric text makes parseInt throw NumberFormatException, which is an
		// IllegalArgumentException.
		return Integer.parseInt(Files.readString(arquivo).strip());
	}
	
	
	/**
	 * Apaga os jars anteriores que não estão em uso, liberando o espaço em disco.
	 */
	private void removerJarsAntigos(Path novo) throws IOException {
		// When the code runs outside a jar there is no running jar to protect. The new jar is then
		// used for both checks, so only it is kept.
		var emExecucao = Instalacao.localizarJarEmExecucao().orElse(novo);
		// The glob matches only names of the form built by Manifesto.nomeDoJar. It leaves the
		// manifest, the counter files and the .tmp downloads alone.
		try (DirectoryStream<Path> jars = Files.newDirectoryStream(this.pasta, "jogos-*.jar")) {
			for (Path jar : jars)
				removerSeSemUso(jar, novo, emExecucao);
		}
	}
	
	
	/**
	 * Remove o jar quando não é o novo nem o que roda; se a remoção falhar, ele resta lá.
	 */
	private static void removerSeSemUso(Path jar, Path novo, Path emExecucao) {
		if (jar.equals(novo)) // Preserva a versão recém-instalada.
			return;
		if (jar.equals(emExecucao)) // Preserva a versão em execução.
			return;
		try {
			Files.deleteIfExists(jar);
		} catch (IOException e) {
			Log.gerar(e); // Por exemplo, ainda em uso no Windows.
		}
	}
	
	/**
	 * Traz o arquivo que descreve a versão já instalada.
	 */
	private Path localizarManifesto() {
		return this.pasta.resolve("instalada.properties");
	}
	
	/**
	 * Traz o arquivo com o contador de tentativas da versão instalada.
	 */
	private Path localizarTentativas() {
		return this.pasta.resolve("tentativas.txt");
	}
	
	/**
	 * Traz o arquivo com a versão recusada após a tolerância de tentativas.
	 */
	private Path localizarRecusada() {
		return this.pasta.resolve("recusada.txt");
	}
	
	
	/**
	 * Traz a pasta de dados do usuário conforme o sistema operacional.
	 */
	private static Path localizarPastaDoUsuario() {
		// Mac and Windows are recognized by the start of os.name. Anything else, Linux included,
		// gets the XDG-style data path under the home folder.
		var sistema = System.getProperty("os.name");
		var usuario = Path.of(System.getProperty("user.home"));
		if (sistema.startsWith("Mac")) // Conforme a convenção do macOS em Library/Application Support.
			return usuario.resolve("Library/Application Support/Ludotec Jogos/atualizacao");
		
		if (sistema.startsWith("Windows")) // Conforme a convenção do Windows em AppData/Local.
			return usuario.resolve("AppData/Local/Ludotec/jogos/atualizacao");
		
		return usuario.resolve(".local/share/ludotec-jogos/atualizacao");
	}

}
